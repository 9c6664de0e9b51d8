/*
 * Keeps ServerActivity's tabs and pager in step. Selecting a tab marks its custom tab_tv view
 * selected and moves viewPager to that position. Unselecting clears the mark, and reselecting does
 * nothing.
 */
package norleria.com.aljzApp.activitys;

import android.support.design.widget.TabLayout;

import norleria.com.aljzApp.R;

class ServerTabListener implements TabLayout.OnTabSelectedListener {
    final ServerActivity activity;

    ServerTabListener(ServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab must carry a custom view containing tab_tv.
        tab.getCustomView().findViewById(R.id.tab_tv).setSelected(true);
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.tab_tv).setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
