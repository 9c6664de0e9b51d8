package norleria.com.aljzApp.activitys;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class AgreementDownloadListener implements DownloadListener {
    final AgreementActivity activity;

    AgreementDownloadListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (url != null && url.startsWith("http://")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
