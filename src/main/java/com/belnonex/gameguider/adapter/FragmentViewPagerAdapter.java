package com.belnonex.gameguider.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belnonex.gameguider.model.TabFragment;

import java.util.List;

/**
 * Pages over a list of TabFragment: each page is the tab's fragment, its title the tab's title
 * (shown by PagerSlidingTabStrip).
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    private List<TabFragment> fragments;

    public FragmentViewPagerAdapter(FragmentManager fm, List<TabFragment> fragments) {
        super(fm);
        // The list is kept, not copied, so the pages take its order and size.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the tab's existing fragment; the pager asks only for pages it has not created
        // yet.
        return fragments.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
