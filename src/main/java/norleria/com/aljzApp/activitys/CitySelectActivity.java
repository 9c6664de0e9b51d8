/*
 * Shows a screen built entirely from the activity_city_select layout; onCreate calls
 * super.onCreate before setContentView, and no data is read or loaded here.
 */
package norleria.com.aljzApp.activitys;

import android.os.Bundle;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.ToolBarBaseActivity;

/**
 * Only sets its layout, and getTitleText returns fixed text.
 */
public class CitySelectActivity extends ToolBarBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
    }

    @Override
    public String getTitleText() {
        return "城市选择";
    }
}
