/*
 * Forwards a tap on the MessageDialog's second button to its listener's onSecondButtonClick, and
 * does nothing while no listener is set.
 */
package norleria.com.aljzApp.dialog;

import android.view.View;

class SecondButtonClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    SecondButtonClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.onSecondButtonClick();
    }
}
