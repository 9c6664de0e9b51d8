/*
 * Runnable that fetches the URL through the host ShareHelper with headers from createHeaders and
 * stores the return value in host.result. A failed fetch is printed and leaves result as it was.
 */
package norleria.com.aljzApp.util;

class ImageLoadTask implements Runnable {

    final ShareHelper host;
    final String url;

    ImageLoadTask(ShareHelper host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            this.host.result = this.host.fetch(this.url, this.host.createHeaders());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
