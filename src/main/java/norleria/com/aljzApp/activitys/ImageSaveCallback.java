/*
 * Acts as a Picasso target that saves a loaded bitmap. The bitmap is written to an aljzDirs folder
 * on external storage, named by a millisecond timestamp plus the extension the activity derives
 * from its current URL. It is then inserted into MediaStore and announced with a media scanner
 * broadcast. A toast reports the write's outcome, and a failed write returns before the gallery
 * steps. Load failures and the prepare step are ignored.
 */
package norleria.com.aljzApp.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageSaveCallback implements com.squareup.picasso.Target {
    final ImageBrowseActivity activity;

    ImageSaveCallback(ImageBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        File foder = new File(Environment.getExternalStorageDirectory(), "aljzDirs");
        if (!foder.exists()) {
            // If the folder can't be created, opening the output stream below throws
            // FileNotFoundException, which ends in the failure toast.
            foder.mkdir();
        }
        String extension = activity.getFileExtension(activity.currentUrl);
        // A clock value of 12345 and extension png give 12345.png.
        String fileName = System.currentTimeMillis() + "." + extension;
        File myCaptureFile = new File(foder, fileName);
        try {
            FileOutputStream out = new FileOutputStream(myCaptureFile);
            // CompressFormat has JPEG but no JPG constant, so "jpg" is mapped first. Any other
            // name outside the enum (gif, say) is written as PNG.
            String formatName = TextUtils.equals(extension, "jpg") ? "jpeg" : extension;
            Bitmap.CompressFormat format;
            try {
                format = Bitmap.CompressFormat.valueOf(formatName.toUpperCase());
            } catch (IllegalArgumentException e) {
                format = Bitmap.CompressFormat.PNG;
            }
            // Quality 100 is the highest setting; PNG, being lossless, ignores it.
            bitmap.compress(format, 100, out);
            out.flush();
            out.close();
            activity.showToast("\u4fdd\u5b58\u6210\u529f");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            activity.showToast("保存失败：" + e.getMessage());
            return;
        } catch (IOException e) {
            e.printStackTrace();
            activity.showToast("保存失败：" + e.getMessage());
            return;
        }
        //把文件插入到系统图库
        try {
            // A FileNotFoundException here is only printed.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                    myCaptureFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //保存图片后发送广播通知更新数据库
        Uri uri = Uri.parse("file://" + myCaptureFile.getPath());
        // Asks the media scanner to index the new file so gallery apps can list it.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
