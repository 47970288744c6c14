/*
 * Supplies ViewPager pages for user orders, one FragmentOrder per OrderType. Each fragment gets
 * the type's status string as the "params" argument, and each tab title is the type's name.
 */
package com.briroto.snacks.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.briroto.snacks.model.OrderType;
import com.briroto.snacks.ui.fragment.FragmentOrder;

import java.util.List;

public class UserOrderPageAdapter extends FragmentStatePagerAdapter {
    private List<OrderType> types;
    private boolean flag = false;
    private int count = 0;

    public UserOrderPageAdapter(FragmentManager fm, List<OrderType> types) {
        super(fm);
        this.types = types;
    }

    // ViewPager与TabLayout绑定后，这里获取到PageTitle就是Tab的Text
    @Override
    public String getPageTitle(int position) {
        return types.get(position).getTypeName();
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so it
     * rebuilds them through getItem.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Fragment getItem(int position) {

        FragmentOrder newsFragment = new FragmentOrder();
        Bundle bundle = new Bundle();
        bundle.putString("params", types.get(position).getStatus());
        newsFragment.setArguments(bundle);

        return newsFragment;
    }

    /**
     * Leaving out the super call skips the adapter's default removal of the page's fragment.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // 不销毁页面
    }
}
