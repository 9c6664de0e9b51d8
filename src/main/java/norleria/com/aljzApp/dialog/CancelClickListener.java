/*
 * Dismisses its TimePickerDialog and calls nothing else, so the caller's callback is not reached.
 */
package norleria.com.aljzApp.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final TimePickerDialog dialog;

    CancelClickListener(TimePickerDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
