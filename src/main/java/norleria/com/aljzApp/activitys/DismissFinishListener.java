/*
 * Sweet-alert click handler that dismisses the dialog captured at construction, not the one passed
 * to onClick, and then finishes DetailActivity.
 */
package norleria.com.aljzApp.activitys;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DismissFinishListener implements SweetAlertDialog.OnSweetClickListener {
    final DetailActivity activity;
    final SweetAlertDialog dialog;

    DismissFinishListener(DetailActivity activity, SweetAlertDialog sweetAlertDialog) {
        this.activity = activity;
        this.dialog = sweetAlertDialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
