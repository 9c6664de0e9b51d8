/*
 * Switches MainActivity's fragment when a bottom tab is checked. The home tab shows firstFragment,
 * and the me tab shows secondFragment only for a signed-in user.
 */
package norleria.com.aljzApp.activitys;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import norleria.com.aljzApp.R;

class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    MainTabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_home: //首页
                activity.switchFragment(activity.firstFragment);
                break;
            case R.id.rb_me: //登录、我的
                if (activity.currentUser == null) {
                    ((RadioButton) activity.tabGroup.getChildAt(0)).setChecked(true);
                    activity.startActivityWithAnim(LoginActivity.class);
                } else {
                    activity.switchFragment(activity.secondFragment);
                }
                break;
            default:
                break;
        }
    }
}
