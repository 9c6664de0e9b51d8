package norleria.com.aljzApp.pager;

import android.support.v4.a.ae;
import android.support.v4.a.l;
import android.support.v4.a.u;

import java.util.List;

import norleria.com.aljzApp.fragment.ServerFragment;

/**
 * Pages are the given ServerFragments in list order, and each tab title is that fragment's
 * getType().
 */
public class TabPagerAdapter extends ae{
    private List<ServerFragment> fragments;

    public TabPagerAdapter(u fm, List<ServerFragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }
    @Override
    public l a(int position) {
        // The position must be below fragments.size().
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
