/*
 * Login settings screen whose go action shows the loading dialog and, one second later, runs
 * LoginFinishTask on a Handler of the calling thread.
 */
package norleria.com.aljzApp.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.ToolBarBaseActivity;

public class UserLoginConfigActivity extends ToolBarBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login_config);
    }

    @Override
    public String getTitleText() {
        return "登录配置";
    }

    public void go(View view){
        // Taps while the dialog is up return early, so one showing queues only one task.
        if (loadingDialog.isShowing()){
            return;
        }
        loadingDialog.show();
        new Handler().postDelayed(new LoginFinishTask(this), 1000);
    }
}
