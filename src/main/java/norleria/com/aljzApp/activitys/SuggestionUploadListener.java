/*
 * Attaches uploaded images to the saved suggestion. Once every image path has a URL, it updates
 * that suggestion's file list and hands the result to SuggestionUpdateListener; an upload error
 * closes the dialog and shows the message.
 */
package norleria.com.aljzApp.activitys;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.UploadBatchListener;

import java.util.List;

import norleria.com.aljzApp.model.Suggestion;

class SuggestionUploadListener implements UploadBatchListener {
    final SuggestionActivity activity;
    final List imagePaths;

    SuggestionUploadListener(SuggestionActivity activity, List imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public void onSuccess(List<BmobFile> files, List<String> urls) {
        // The update runs only when the URL count equals the path count. Example: with three
        // paths, calls carrying one or two URLs do nothing, and the call with three does the
        // update.
        if (urls.size() == imagePaths.size()) {
            // The update goes through a new Suggestion holding only the saved objectId and the
            // file list, so no other fields are set on the object sent.
            Suggestion suggestion = new Suggestion();
            suggestion.setObjectId(activity.suggestion.getObjectId());
            suggestion.setErrorFileList(files);
            suggestion.update(new SuggestionUpdateListener(this));
        }
    }

    @Override
    public void onError(int statuscode, String errormsg) {
        activity.loadingDialog.dismiss();
        activity.showToast("图片上传失败：" + errormsg);
    }

    @Override
    public void onProgress(int curIndex, int curPercent, int total, int totalPercent) {
        //1、curIndex--表示当前第几个文件正在上传
        //2、curPercent--表示当前上传文件的进度值（百分比）
        //3、total--表示总的上传文件数
        //4、totalPercent--表示总的上传进度（百分比）
    }
}
