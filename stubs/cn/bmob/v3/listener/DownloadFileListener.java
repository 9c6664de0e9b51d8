package cn.bmob.v3.listener;

/**
 * Stand-in for the Bmob SDK (not served): answers BmobFile.download with the saved path.
 */
public abstract class DownloadFileListener extends BmobListener<String> {

    public void onStart() {
    }

    public abstract void onProgress(Integer percent, long totalBytes);
}
