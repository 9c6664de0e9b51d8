/*
 * Toggles the switch preference on click. A checked switch is unchecked, a "push off" toast is
 * shown and JPush is stopped for the application; otherwise the switch is checked, a "push on"
 * toast is shown and JPush is resumed.
 */
package norleria.com.aljzApp.views;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

import norleria.com.aljzApp.ALApplication;
import norleria.com.aljzApp.util.ToastUtil;

class PushSwitchClickListener implements android.view.View.OnClickListener {

    final BeamSwitchPreference preference;

    PushSwitchClickListener(BeamSwitchPreference beamswitchpreference) {
        preference = beamswitchpreference;
    }

    @Override
    public void onClick(View view) {
        if(preference.isChecked()) {
            preference.setChecked(false);
            ToastUtil.showToast(preference.getContext(), "推送已关闭");
            JPushInterface.stopPush(ALApplication.getInstance());
        } else {
            preference.setChecked(true);
            ToastUtil.showToast(preference.getContext(), "推送已开启");
            JPushInterface.resumePush(ALApplication.getInstance());
        }
    }
}
