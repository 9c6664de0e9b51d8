/*
 * At tap time, reads the UpdateDialog's input field and passes its text to onInputConfirmed,
 * skipping the call when no listener is set.
 */
package norleria.com.aljzApp.dialog;

import android.view.View;

class UpdateSecondClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    UpdateSecondClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.onInputConfirmed(dialog.inputView.getText().toString());
    }
}
