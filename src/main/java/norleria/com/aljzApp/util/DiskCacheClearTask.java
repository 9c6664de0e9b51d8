/*
 * Runnable that clears Glide's disk cache for its context. ImageCacheManager starts it on a new
 * thread when the clear is requested from the main thread.
 */
package norleria.com.aljzApp.util;

import android.content.Context;

import com.bumptech.glide.Glide;

class DiskCacheClearTask implements Runnable {

    final ImageCacheManager host;
    final Context context;

    DiskCacheClearTask(ImageCacheManager host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void run() {
        Glide.get(this.context).clearDiskCache();
    }
}
