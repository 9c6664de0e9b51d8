/*
 * Forwards a tap on the MessageDialog's first button to its listener's onFirstButtonClick, and
 * does nothing while no listener is set.
 */
package norleria.com.aljzApp.dialog;

import android.view.View;

class FirstButtonClickListener implements View.OnClickListener {

    final MessageDialog dialog;

    FirstButtonClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.onFirstButtonClick();
    }

}
