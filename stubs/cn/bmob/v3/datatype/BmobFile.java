package cn.bmob.v3.datatype;

import cn.bmob.v3.BmobStore;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.DownloadFileListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadBatchListener;
import cn.bmob.v3.listener.UploadFileListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Bmob SDK's file (not served): an upload copies the file into the app's private
 * storage (see BmobStore), where a file:// URL names it; Picasso, Glide and download read it there.
 */
public class BmobFile implements Serializable {

    private String filename;
    private String url;
    private File localFile;

    public BmobFile() {
    }

    /**
     * A file of this device, to upload.
     */
    public BmobFile(File localFile) {
        this.localFile = localFile;
        this.filename = localFile.getName();
    }

    /**
     * A stored file, as a row holds it.
     */
    public BmobFile(String filename, String url) {
        this.filename = filename;
        this.url = url;
    }

    public String getFilename() {
        return filename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileUrl() {
        return url;
    }

    public void uploadblock(final UploadFileListener listener) {
        BmobException error = null;
        try {
            url = BmobStore.keepFile(localFile);
        } catch (BmobException e) {
            error = e;
        }
        final BmobException result = error;
        BmobStore.post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    listener.onProgress(100);
                }
                listener.done(result);
            }
        });
    }

    /**
     * Uploads the files in turn; after each, onProgress and onSuccess with all uploaded so far.
     * The first failure ends the batch with onError.
     */
    public static void uploadBatch(final String[] paths, final UploadBatchListener listener) {
        List<BmobFile> files = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < paths.length; i++) {
            final BmobFile file = new BmobFile(new File(paths[i]));
            try {
                file.url = BmobStore.keepFile(file.localFile);
            } catch (final BmobException e) {
                BmobStore.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(e.getErrorCode(), e.getMessage());
                    }
                });
                return;
            }
            files.add(file);
            urls.add(file.url);
            final int index = i + 1;
            final List<BmobFile> filesSoFar = new ArrayList<>(files);
            final List<String> urlsSoFar = new ArrayList<>(urls);
            BmobStore.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(index, 100, paths.length, index * 100 / paths.length);
                    listener.onSuccess(filesSoFar, urlsSoFar);
                }
            });
        }
    }

    /**
     * Removes the stored file this URL names (101 when there is none).
     */
    public void delete(final UpdateListener listener) {
        BmobException error = null;
        try {
            File stored = BmobStore.keptFile(url);
            stored.delete();
            stored.getParentFile().delete();
        } catch (BmobException e) {
            error = e;
        }
        final BmobException result = error;
        BmobStore.post(new Runnable() {
            @Override
            public void run() {
                listener.done(result);
            }
        });
    }

    /**
     * Copies the stored file to target; answers target's path.
     */
    public void download(final File target, final DownloadFileListener listener) {
        long size = 0;
        BmobException error = null;
        try {
            size = BmobStore.copyFile(BmobStore.keptFile(url), target);
        } catch (BmobException e) {
            error = e;
        }
        final long total = size;
        final BmobException result = error;
        BmobStore.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                if (result == null) {
                    listener.onProgress(100, total);
                    listener.done(target.getAbsolutePath(), null);
                } else {
                    listener.done(null, result);
                }
            }
        });
    }

    @Override
    public String toString() {
        return "BmobFile{filename='" + filename + "', url='" + url + "'}";
    }
}
