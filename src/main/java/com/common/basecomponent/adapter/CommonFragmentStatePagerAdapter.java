/*
 * Feeds a ViewPager from TabItems: the page count follows the tab list, and each time
 * FragmentStatePagerAdapter needs a page, getItem builds a new fragment from the tab's class name
 * and arguments. Titles are read by the same position, so the title list needs an entry for every
 * tab.
 */
package com.common.basecomponent.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * State pager that builds each page's fragment from its TabItem when the page is needed.
 */
public class CommonFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    private final List<TabItem> tabs;
    private final List<String> titles;

    public CommonFragmentStatePagerAdapter(FragmentManager fm, Context context, List<TabItem> tabs, List<String> titles) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        TabItem tab = tabs.get(position);
        // Fragment.instantiate creates the class by reflection, so each fragment class needs a
        // public no-argument constructor, or this call throws when the page is first shown.
        return Fragment.instantiate(context, tab.getFragmentClass().getName(), tab.getArguments());
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
