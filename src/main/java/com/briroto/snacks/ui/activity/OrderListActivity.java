/*
 * Shows the user's orders in four tabs (all, unpaid, in delivery, not reviewed). Each tab is a
 * page of a ViewPager fed by UserOrderPageAdapter, with a row of tab headers above it.
 * onCreateInitView builds the OrderType list, sets up the pager, and then builds the headers from
 * the same list, so header i and page i stand for the same type. Swiping recolours the headers
 * through selectTab, and tapping a header moves the pager; both rely on the order of children in
 * the header container. An optional order_status extra picks the start page and highlighted
 * header, and an optional activity extra changes how finishActivity closes the screen.
 */
package com.briroto.snacks.ui.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.helpers.WSOFTActivityManager;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.model.OrderType;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.adapter.UserOrderPageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListActivity extends BaseActivity {
    @Bind(R.id.mRadioGroupContainer)
    LinearLayout mRadioGroupContainer;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * This is the page handed to the pager before any extra is applied; 0 is the all-orders tab.
     */
    public int currentPager = 0;

    private int columnSelectIndex = 0;
    private int indicatorWidth;// 指示条宽度
    private int pos = 0;

    List<OrderType> mTypeList;
    private UserOrderPageAdapter mAdapter;

    /**
     * Raw order_status extra, or null when it is absent. It is parsed with Integer.parseInt in two
     * places, so a non-numeric value throws NumberFormatException.
     */
    private String orderStatus;
    /**
     * Holds the activity extra. When it is non-empty, finishActivity takes the cart-refresh path
     * instead of a plain finish.
     */
    private String type;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void onCreateInitView() {
        base_titleBar.setTitle("我的订单");
        // Each extra is read only when present, so a missing one leaves its field null.
        if (getIntent() != null && getIntent().getStringExtra("order_status") != null) {
            orderStatus = getIntent().getStringExtra("order_status");
        }

        if (getIntent() != null && getIntent().getStringExtra("activity") != null) {
            type = getIntent().getStringExtra("activity");
        }

        // List order fixes tab order. Indexes 0 to 3 carry status codes 0, 1, 3 and 4, so index
        // and code differ from index 2 onward.
        mTypeList = new ArrayList<>();

        OrderType all = new OrderType();
        all.setTypeName("全部");
        all.setStatus("0");

        OrderType await_pay = new OrderType();
        await_pay.setTypeName("未付款");
        await_pay.setStatus("1");

        OrderType await_ship = new OrderType();
        await_ship.setTypeName("配送中");
        await_ship.setStatus("3");

        OrderType finished = new OrderType();
        finished.setTypeName("未评价");
        finished.setStatus("4");

        mTypeList.add(all);
        mTypeList.add(await_pay);
        mTypeList.add(await_ship);
        mTypeList.add(finished);

        mAdapter = new UserOrderPageAdapter(getSupportFragmentManager(), mTypeList);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(currentPager);
        // With four pages, a limit of 4 keeps every page alive, so switching tabs never recreates
        // an order list.
        viewPager.setOffscreenPageLimit(4);

        // Headers are built before the listener is set, and the listener before order_status is
        // applied. That way the jump below fires onPageSelected and recolours the headers.
        initColumnView();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                //处理指示条的位置
                selectTab(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // order_status is used as a page index, not as a status code. For example, "2" opens the
        // third tab, whose code is "3". Values outside 0 to 3 are clamped by setCurrentItem to the
        // first or last page.
        if (orderStatus != null && !"".equals(orderStatus)) {
            int mFlag = Integer.parseInt(orderStatus);
            viewPager.setCurrentItem(mFlag);
        }


    }

    /**
     * Only the third-party login success message is handled here; it reloads the stored login
     * record into response, a field inherited from the base class.
     */
    @Override
    protected void updateChildUI(BaseEvent event) {
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                break;
        }
    }

    /**
     * Builds one inflated header per entry of mTypeList, each with its name, a fixed width and an
     * icon chosen by position, plus a click listener that drives the pager.
     */
    private void initColumnView() {

        // Clearing first keeps a second call from appending duplicate headers and keeps each child
        // index equal to its tab index.
        mRadioGroupContainer.removeAllViews();

        int count = mTypeList.size();

        for (int i = 0; i < count; i++) {
            columnSelectIndex = i;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Each header gets a fifth of the screen width minus 39 px, so four headers do not use
            // the full row. For example, a 1080 px wide screen gives (1080 - 39) / 5 = 208 px. The
            // metrics are read again on every pass and give the same value each time.
            indicatorWidth = (dm.widthPixels - 39) / 5;
            params.width = indicatorWidth;

            RelativeLayout item = (RelativeLayout) LayoutInflater.from(getThis())
                .inflate(R.layout.item_order_head, null);
            TextView columnTextView = (TextView) item.findViewById(R.id.order_type);

            final ImageView orderIcon = (ImageView) item.findViewById(R.id.img_icon);

            columnTextView.setText(mTypeList.get(i).getTypeName());

            // Without order_status no header is coloured here, so all of them keep the layout's
            // text colour until the first swipe or tap.
            if (orderStatus != null && !"".equals(orderStatus)) {
                int mFlag = Integer.parseInt(orderStatus);
                if (mFlag == i) {
                    columnTextView.setTextColor(Color.parseColor("#FF6B53"));
                } else {
                    columnTextView.setTextColor(Color.parseColor("#737373"));
                }
            }

            // Icons follow list position, not status code, so reordering mTypeList means changing
            // these cases too. An index past 3 keeps whatever icon the layout sets.
            switch (i) {
                case 0:
                    orderIcon.setImageResource(R.drawable.ic_all);
                    break;
                case 1:
                    orderIcon.setImageResource(R.drawable.ic_daifukuan);
                    break;
                case 2:
                    orderIcon.setImageResource(R.drawable.ic_peisongzhong);
                    break;
                case 3:
                    orderIcon.setImageResource(R.drawable.ic_daipingjia);
                    break;
            }


            // The tapped header is found by identity among the container's children, and its child
            // index becomes the page. The page change then also runs selectTab, which applies the
            // same colours again.
            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    for (int i = 0; i < mRadioGroupContainer.getChildCount(); i++) {
                        View localView = mRadioGroupContainer.getChildAt(i);
                        TextView columnTextView = (TextView) localView.findViewById(R.id.order_type);
                        ImageView view = (ImageView) localView.findViewById(R.id.img_icon);
                        if (localView != v) {
                            columnTextView.setTextColor(Color.parseColor("#737373"));
                        } else {
                            viewPager.setCurrentItem(i);
                            columnTextView.setTextColor(Color.parseColor("#FF6B53"));
                        }
                    }

                }
            });
            // Inserting at index i keeps child order equal to list order, which both the click
            // listener and selectTab depend on.
            mRadioGroupContainer.addView(item, i, params);
        }

    }

    /**
     * Highlights the header whose child index equals tab_postion and greys all the others. Icons
     * are left unchanged.
     */
    private void selectTab(int tab_postion) {
        for (int j = 0; j < mRadioGroupContainer.getChildCount(); j++) {
            View item = mRadioGroupContainer.getChildAt(j);
            TextView columnTextView = (TextView) item.findViewById(R.id.order_type);
            ImageView view = (ImageView) item.findViewById(R.id.img_icon);

            if (j == tab_postion) {
                columnTextView.setTextColor(Color.parseColor("#FF6B53"));
            } else {
                columnTextView.setTextColor(Color.parseColor("#737373"));
            }
        }

    }

    /**
     * The base handling runs first. With an activity extra, a cart refresh event is posted and
     * finishNumAct(2) is called instead of finish(); otherwise only this activity finishes. A
     * MESSAGE_ME_REFRESH event is posted in both cases.
     */
    @Override
    public void finishActivity() {
        super.finishActivity();

        if (type != null && !"".equals(type)) {
            EventBus.getDefault().post(new BaseEvent<>(EventConstant.MESSAGE_CART_REFRESH));
            WSOFTActivityManager.getInstance().finishNumAct(2);

        } else {
            finish();
        }

        EventBus.getDefault().post(new BaseEvent<>(EventConstant.MESSAGE_ME_REFRESH));

    }
}
