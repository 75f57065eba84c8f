/*
 * Pages a ViewPager from two lists the caller owns: getItem and getCount read fragments, and
 * getPageTitle reads titles at the same index, so entry 0 of each list forms the first tab.
 */
package com.privelix.weiyedai.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab pages: titles and fragments are paired by index. The context is not needed.
 */
public class StrictCarTabFragmentAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<Fragment> fragments;

    public StrictCarTabFragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments, Context context) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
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
        // titles must be at least as long as fragments, or this throws IndexOutOfBoundsException
        // for the pages past its end.
        return titles.get(position);
    }
}
