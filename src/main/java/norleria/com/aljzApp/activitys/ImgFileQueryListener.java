/*
 * Keeps the splash image folder in step with the server. It takes the first ImgFile record's file
 * and downloads it when the folder is missing or empty, or when its first file has another name. A
 * query failure is only logged and leaves the folder alone.
 */
package norleria.com.aljzApp.activitys;

import android.util.Log;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.io.File;
import java.util.List;

import norleria.com.aljzApp.common.AppConstants;
import norleria.com.aljzApp.model.ImgFile;
import norleria.com.aljzApp.util.FileUtil;

class ImgFileQueryListener extends FindListener<ImgFile> {
    final StartActivity activity;

    ImgFileQueryListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<ImgFile> results, BmobException e) {
        if (e == null) {
            // No image on the server: nothing to download, the local files stay.
            if (results.isEmpty()) {
                return;
            }
            BmobFile bmobFile = results.get(0).getImg();
            File fs = new File(AppConstants.splashDir);
            File baseFiles = new File(AppConstants.splashDir);
            // Only the first listed local file is compared, by name alone. Example: local a.jpg
            // with server b.jpg deletes the folder's files and downloads b.jpg, while local b.jpg
            // does nothing.
            if (fs.exists() && fs.listFiles().length > 0) {
                Log.i("StartActivity", "done: 01");
                if (!fs.listFiles()[0].getName().equals(bmobFile.getFilename())) {
                    // The old files are deleted first, so on the next run the first-file check
                    // sees only the new image.
                    FileUtil.deleteFiles(fs);
                    FileUtil.downloadFile(bmobFile, baseFiles);
                }
            } else {
                Log.i("StartActivity", "done: 02");
                FileUtil.downloadFile(bmobFile, baseFiles);
            }
        } else {
            Log.i("StartActivity", "done: 查询失败...." + e.getMessage() + ", ErrorCode===>" + e.getErrorCode());
        }
    }
}
