/*
 * When the dialog is dismissed, removes the host's refresher from the host's handler so that any
 * pending post of it is cancelled.
 */
package norleria.com.aljzApp.util;

import android.content.DialogInterface;

class DismissCallback implements DialogInterface.OnDismissListener {

    final ShareHelper host;

    DismissCallback(ShareHelper host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.host.handler.removeCallbacks(this.host.refresher);
    }
}
