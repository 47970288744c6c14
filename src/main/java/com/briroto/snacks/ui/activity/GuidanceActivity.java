/*
 * Runs the intro guide as three swipeable pages, using the activity_splash layout. When its views
 * are set up, it hides the base title bar, builds a list of three lead fragments in display order,
 * creates a Handler, and calls initData. initData attaches a FragmentPagerAdapter backed by that
 * same list, together with a page-change listener, to the ViewPager bound by the generated binder.
 * InitRunnable, when run, opens MenuActivity and closes this screen.
 */
package com.briroto.snacks.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.briroto.snacks.R;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.fragment.FragmentLeadOne;
import com.briroto.snacks.ui.fragment.FragmentLeadThree;
import com.briroto.snacks.ui.fragment.FragmentLeadTwo;

import java.util.ArrayList;

/**
 * 引导页界面
 */
public class GuidanceActivity extends BaseActivity {

    @Bind(R.id.guidePages)
    ViewPager viewPager_guide;
    @Bind(R.id.linearLayout1)
    FrameLayout linearLayout1;
    private ArrayList<Fragment> arrayList_pageViews;
    private String TAG = "##:";
    private Handler mHandler;
    private final String KEY_GUIDE_ACTIVITY = "guide_activity";
    @Override
    protected int initLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreateInitView() {

        // GONE rather than INVISIBLE, so the title bar takes no space and the pages fill the
        // screen.
        base_titleBar.setVisibility(View.GONE);
        // The list order sets the page order, since the adapter reads the fragment at position N
        // straight from this list: FragmentLeadOne is page 0 and FragmentLeadThree is page 2.
        arrayList_pageViews = new ArrayList<Fragment>();
        arrayList_pageViews.add(new FragmentLeadOne());
        arrayList_pageViews.add(new FragmentLeadTwo());
        arrayList_pageViews.add(new FragmentLeadThree());
        mHandler = new Handler();
        // initData uses arrayList_pageViews, so it must run after the list is filled.
        initData();

    }

    @Override
    protected void updateChildUI(BaseEvent event) {

    }

    /**
     * 初始化操作
     */
    public void initData() {
        //向ViewPager设置适配器
        viewPager_guide.setAdapter(new GuidePageAdapter(getSupportFragmentManager(), arrayList_pageViews));
        //ViewPager监听事件
        viewPager_guide.addOnPageChangeListener(new GuidePageChangeListener());
        // With three pages, a limit of 4 covers every page on either side of the current one, so
        // the pager keeps all three fragments alive while swiping.
        viewPager_guide.setOffscreenPageLimit(4);
    }


    /**
     * Every callback has an empty body, so scrolling or selecting a page does nothing beyond the
     * pager's own behavior.
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int statues) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int index) {
        }
    }

    /**
     * ViewPager适配器
     */
    class GuidePageAdapter extends FragmentPagerAdapter {
        /**
         * Holds the activity's own list object, not a copy, so changes to arrayList_pageViews are
         * visible to the adapter.
         */
        private ArrayList<Fragment> list;

        public GuidePageAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // position ranges from 0 to getCount() - 1, so it stays within the list's bounds.
            return  list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }


        /**
         * Removes the fragment's view at that position from the pager directly, and the superclass
         * method is not called.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(list.get(position).getView());
        }

    }

    /**
     * Does its work only when something calls run; its steps go through the enclosing activity via
     * getThis().
     */
    private class InitRunnable implements Runnable {

        @Override
        public void run() {
            try {
                Intent intent = new Intent(getThis(), MenuActivity.class);
                startActivity(intent);
                // finish comes after startActivity, so this guide is no longer on the back stack
                // beneath MenuActivity.
                finish();
            } catch (Exception e) {
            }

        }
    }
}
