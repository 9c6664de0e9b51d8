/*
 * Help screen that only sets its layout and gives the toolbar the title "帮助"; it has no logic of
 * its own.
 */
package norleria.com.aljzApp.activitys.me;

import android.os.Bundle;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.ToolBarBaseActivity;

/**
 * 帮助界面
 */
public class HelpeActivity extends ToolBarBaseActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpe);
    }


    @Override
    public String getTitleText() {
        return "帮助";
    }
}
