/*
 * Sweet-alert click handler that only finishes DetailActivity; unlike DismissFinishListener it
 * dismisses no dialog first.
 */
package norleria.com.aljzApp.activitys;

import cn.pedant.SweetAlert.SweetAlertDialog;

class FinishAlertListener implements SweetAlertDialog.OnSweetClickListener {
    final DetailActivity activity;

    FinishAlertListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        this.activity.finish();
    }
}
