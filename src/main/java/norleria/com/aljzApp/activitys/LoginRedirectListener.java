/*
 * Two-button message dialog handler for DetailActivity: the first button just dismisses
 * activity.dialog, while the second dismisses it, finishes DetailActivity and starts
 * LoginActivity.
 */
package norleria.com.aljzApp.activitys;

import norleria.com.aljzApp.dialog.MessageDialog;

class LoginRedirectListener implements MessageDialog.MessageDialogListener {
    final DetailActivity activity;

    LoginRedirectListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstButtonClick() {
        this.activity.dialog.dismiss();
    }

    @Override
    public void onSecondButtonClick() {
        this.activity.dialog.dismiss();
        this.activity.finish();
        this.activity.startActivityWithAnim(LoginActivity.class);
    }
}
