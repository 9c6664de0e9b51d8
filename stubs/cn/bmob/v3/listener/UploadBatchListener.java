package cn.bmob.v3.listener;

import cn.bmob.v3.datatype.BmobFile;

import java.util.List;

/**
 * Stand-in for the Bmob SDK (not served): answers BmobFile.uploadBatch. onSuccess comes after each
 * file with the files and URLs uploaded so far, so the lists reach the number of paths last.
 */
public interface UploadBatchListener {

    void onSuccess(List<BmobFile> files, List<String> urls);

    void onProgress(int curIndex, int curPercent, int total, int totalPercent);

    void onError(int statusCode, String errorMsg);
}
