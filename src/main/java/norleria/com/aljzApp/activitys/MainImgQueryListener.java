/*
 * Takes the result of an ImgFile query and passes the file's full URL to showGif; an error, a null
 * object or a missing image is ignored without feedback.
 */
package norleria.com.aljzApp.activitys;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import norleria.com.aljzApp.model.ImgFile;

class MainImgQueryListener extends QueryListener<ImgFile> {
    final MainActivity activity;

    MainImgQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ImgFile object, BmobException e) {
        if (e == null) {
            if (object != null && object.getImg() != null) {
                String fileUrl = object.getImg().getFileUrl();//返回的上传文件的完整地址
                activity.showGif(fileUrl);
            }
        }
    }
}
