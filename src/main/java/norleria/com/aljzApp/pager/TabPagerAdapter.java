/*
 * Serves one tab page per ServerFragment in list order and titles each tab with that fragment's
 * getType(). The list is kept as given, and getCount reads its current size.
 */
package norleria.com.aljzApp.pager;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import norleria.com.aljzApp.fragment.ServerFragment;

public class TabPagerAdapter extends FragmentPagerAdapter{
    private List<ServerFragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<ServerFragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getType();

    }
}
