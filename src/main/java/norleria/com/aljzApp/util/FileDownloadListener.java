/*
 * Bmob download callback used by FileUtil.downloadFile that only logs under the "FileUtil" tag. It
 * logs the start, each progress report with percent and total bytes, and the outcome; a null
 * exception means success, and otherwise its message and error code are logged.
 */
package norleria.com.aljzApp.util;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.DownloadFileListener;

final class FileDownloadListener extends DownloadFileListener {

    @Override
    public void onStart() {
        Log.i("FileUtil", "onStart: 开始下载。。。");
    }


    @Override
    public void done(String savedPath, BmobException e) {
        if (e == null) {
            Log.i("FileUtil", "done: 下载陈宫");
        } else {
            Log.i("FileUtil", "done: 下载失败" + e.getMessage() + ", " + e.getErrorCode());
        }
    }

    @Override
    public void onProgress(Integer percent, long totalBytes) {
        Log.i("FileUtil", "下载进度：" + percent + "," + totalBytes);
    }
}
