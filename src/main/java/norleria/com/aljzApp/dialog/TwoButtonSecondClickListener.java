/*
 * Forwards a tap on the TwoButtonDialog's second button to its listener's onSecondButtonClick, and
 * does nothing while no listener is set.
 */
package norleria.com.aljzApp.dialog;

import android.view.View;

class TwoButtonSecondClickListener implements View.OnClickListener {
    final TwoButtonDialog dialog;

    TwoButtonSecondClickListener(TwoButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.onSecondButtonClick();
    }
}
