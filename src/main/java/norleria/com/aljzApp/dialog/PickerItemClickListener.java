/*
 * Forwards a list tap as the row index and its string. With no listener set, taps leave the dialog
 * open.
 */
package norleria.com.aljzApp.dialog;

import android.view.View;
import android.widget.AdapterView;

class PickerItemClickListener implements AdapterView.OnItemClickListener {
    final PickerDialog dialog;

    PickerItemClickListener(PickerDialog dialog) {
        this.dialog=dialog;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dialog.listener != null) {
            dialog.dismiss();
            dialog.listener.onPicked(position, dialog.items.get(position));
        }
    }
}
