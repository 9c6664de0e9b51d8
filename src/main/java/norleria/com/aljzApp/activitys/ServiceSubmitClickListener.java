/*
 * Submits the chosen services as one ServiceSubmit record for the current BmobUser, and
 * ServiceSubmitSaveListener handles the save result.
 */
package norleria.com.aljzApp.activitys;

import android.view.View;

import cn.bmob.v3.BmobUser;

import norleria.com.aljzApp.model.ServiceSubmit;

class ServiceSubmitClickListener implements View.OnClickListener {
    final ServiceActivity activity;
    ServiceSubmitClickListener(ServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Text equal to just the prefix 我需要: means nothing has been chosen, so nothing is sent.
        if (activity.selectedItems.toString().equals("我需要:")) {
            activity.showToast("至少选择一个项目");
        } else {
            // The dialog is shown before the save starts, and the save listener closes it.
            activity.loadingDialog.show();
            BmobUser currentUser = BmobUser.getCurrentUser();
            new ServiceSubmit(currentUser, activity.selectedItems.toString()).save(new ServiceSubmitSaveListener(this));
        }
    }
}
