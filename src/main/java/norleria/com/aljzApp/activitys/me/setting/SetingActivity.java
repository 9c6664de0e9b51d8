/*
 * Builds the settings screen from its layout, supplies the toolbar title and sends taps on the
 * help row to the help screen.
 */
package norleria.com.aljzApp.activitys.me.setting;

import android.os.Bundle;
import android.view.View;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.activitys.me.HelpeActivity;
import norleria.com.aljzApp.base.ToolBarBaseActivity;

/**
 * Settings: push on/off and clear cache (both rows handle their own taps), and help.
 */
public class SetingActivity extends ToolBarBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seting);
        // Only the help row is registered here, which is why onClick needs no check of which view
        // was tapped.
        findViewById(R.id.tv_help).setOnClickListener(this);
    }

    @Override
    public String getTitleText() {
        return "设置";
    }

    @Override
    public void onClick(View view) {
        // Opens the help screen for any tap that reaches this listener.
        startActivityWithAnim(HelpeActivity.class);
    }
}
