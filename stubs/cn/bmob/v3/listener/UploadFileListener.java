package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Stand-in for the Bmob SDK (not served): answers BmobFile.uploadblock, with its progress in
 * percent before done.
 */
public abstract class UploadFileListener {

    public abstract void done(BmobException e);

    public void onProgress(Integer percent) {
    }
}
