/*
 * Serves ViewPager pages straight from a fragment list supplied by the caller. getItem returns the
 * fragment at the given position and getCount returns the list size, so the list must not be null.
 */
package com.briroto.snacks.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment 列表的 ViewPager 适配器
 */
public class CustomFragmentPaperAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public CustomFragmentPaperAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
