/*
 * Manages Glide image caches. It clears the disk cache off the main thread, clears the memory
 * cache only on the main thread, deletes files under the external image_manager_disk_cache folder,
 * and reports the internal folder's size as a readable string. The single instance is created on
 * the first getInstance call. Each public method catches and prints exceptions rather than
 * throwing them.
 */
package norleria.com.aljzApp.util;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * 图片缓存、清理管理器
 */
public class ImageCacheManager {

    /**
     * The only field of the class, so all callers share the one manager.
     */
    private static ImageCacheManager instance;

    public static ImageCacheManager getInstance(){
        if(instance == null){
            instance = new ImageCacheManager();
        }
        return instance;
    }


    /**
     * 清除硬盘缓存
     * @param context
     */
    public void clearDiskCache(Context context){
        try {
            // Glide requires clearDiskCache to run off the main thread, so a main-thread call
            // hands the work to DiskCacheClearTask on a new thread, and any other thread clears
            // inline.
            if(Looper.myLooper() == Looper.getMainLooper()){  //主线程中执行
                new Thread(new DiskCacheClearTask(this, context)).start();
            }else {
                Glide.get(context).clearDiskCache();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 清除内存缓存
     * @param context
     */
    public void clearMemoryCache(Context context){
        try {
            // Glide requires clearMemory on the main thread, so a call from any other thread does
            // nothing.
            if(Looper.myLooper() == Looper.getMainLooper()){  //主线程中执行
                Glide.get(context).clearMemory();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 清空所有缓存
     * @param context
     */
    public void clearAllCache(Context context){
        clearDiskCache(context);
        clearMemoryCache(context);
        String ExternalStorageDirectory = context.getExternalCacheDir() + "/image_manager_disk_cache";
        // With isInnerPath true, files and emptied subfolders are removed, and the folder itself
        // is deleted once it is empty.
        deleteFiles(ExternalStorageDirectory, true);
    }

    /**
     * 获取缓存大小
     * @param context
     * @return
     */
    public String getCacheSize(Context context){
        String cacheSize = "";
        try {
            // Size is measured on the internal cache directory's folder. A failure leaves the
            // empty string as the result.
            File glideDir = new File(context.getCacheDir() + "/image_manager_disk_cache");
            cacheSize = formatSize(getFolderSize(glideDir));
        }catch(Exception e){
            e.printStackTrace();
        }
        return cacheSize;
    }

    private long getFolderSize(File file){
        long size = 0;
        try {
            // Sums file lengths recursively. If listFiles returns null for a missing folder, the
            // loop throws, and the caught exception yields 0 for that folder.
            File[] fileList = file.listFiles();
            for (File f : fileList) {
                if(f.isDirectory()){
                    size = size + getFolderSize(f);
                }else{
                    size = size + f.length();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Deletes depth-first, children before the entry itself. With isInnerPath true, a file is
     * deleted directly and a folder only once empty; with false, only the contents go and the top
     * folder stays. Every recursive call passes true.
     */
    private void deleteFiles(String path, boolean isInnerPath) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File file = new File(path);
            // 判断是否是文件夹
            if (file.isDirectory()) {
                // 删除文件夹下的所有文件目录
                File[] chileFiles = file.listFiles();
                for (File item : chileFiles) {
                    deleteFiles(item.getAbsolutePath(), true);
                }
            }
            // 删除文件或文件内容，根据isInnerPath的值处理
            if (isInnerPath) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param mulSize
     * @return M 、kb 、500b
     */
    private static String formatSize(double mulSize) {

        // Divides by 1024 at each step and uses the first unit in which the value is at least 1,
        // rounded HALF_UP to two places. For example, 500 gives "500.0B" and 1536 gives "1.50KB".
        double kiloByte = mulSize/1024;
        if(kiloByte < 1) {
            return mulSize + "B";
        }
        double megaByte = kiloByte/1024;
        if(megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString()+ "KB";
        }

        double gigaByte = megaByte/1024;
        if(gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte/1024;
        if(teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        else {
            return new BigDecimal(teraBytes).setScale(2,  BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }
    }
}
