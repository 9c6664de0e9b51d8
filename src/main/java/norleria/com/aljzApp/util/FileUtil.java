/*
 * File helpers for a single directory: downloading a Bmob file into it under the file's own name,
 * loading its first entry as a drawable, and deleting its direct entries.
 */
package norleria.com.aljzApp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import cn.bmob.v3.datatype.BmobFile;

import java.io.File;

public class FileUtil {

    public static void downloadFile(BmobFile file, File dir) {
        if (!dir.exists()) {
            // mkdirs also creates missing parents, so the download target's folder exists before
            // the download starts.
            dir.mkdirs();
        }
        file.download(new File(dir.getAbsolutePath(), file.getFilename()),
                new FileDownloadListener());
    }

    public static Drawable loadBitmapDrawable(File dir) {
        Drawable mDrawable = null;
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                // Only the first entry is decoded, and which entry comes first depends on
                // listFiles order, which the platform does not guarantee.
                Bitmap bitmap = BitmapFactory.decodeFile(files[0].getAbsolutePath());
                mDrawable = new BitmapDrawable(bitmap);
            }
        }
        return mDrawable;
    }

    public static void deleteFiles(File parent) {
        File[] files = parent.listFiles();
        // A directory not made yet lists null and has nothing to remove.
        if (files == null) {
            return;
        }
        // Only direct children are deleted, and File.delete fails on a non-empty subdirectory, so
        // such folders remain.
        for (File file : files) {
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
