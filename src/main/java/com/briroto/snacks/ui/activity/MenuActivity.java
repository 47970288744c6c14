/*
 * Runs the home screen, where three tabs in a RadioGroup each show a fragment inside
 * frame_content. Fragments are created lazily and kept in fields. A switch hides the current
 * fragment and adds or shows the next, so each keeps its state once created, and fragment_current
 * tracks the visible one. Other screens select a tab by posting refresh events, which call check
 * and so take the same onCheckedChanged path as a tap. Leaving takes two back presses within two
 * seconds.
 */
package com.briroto.snacks.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.fragment.FragmentIndex;
import com.briroto.snacks.ui.fragment.FragmentPersonal;
import com.briroto.snacks.ui.fragment.FragmentTejia;
import com.briroto.snacks.widget.ColorfulRadioButton;

/**
 * 首页
 */
public class MenuActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.layout_shop)
    ColorfulRadioButton layoutShop;
    @Bind(R.id.layout_category)
    ColorfulRadioButton layoutCategory;
    @Bind(R.id.layout_user)
    ColorfulRadioButton layoutUser;
    @Bind(R.id.tab_container)
    RadioGroup tab_container;
    @Bind(R.id.frame_content)
    FrameLayout frameContent;
    /**
     * Back presses since the last reset; a reset to 0 is scheduled two seconds after a first
     * press.
     */
    private int int_click_back_count;
    /**
     * The visible fragment; initContent must set it before the first switchContent, which hides
     * it.
     */
    private Fragment fragment_current;
    FragmentTransaction transaction;
    private Fragment mPersonalFragment;
    private Fragment mIndexFragment;
    private Fragment mTejiaFragment;


    @Override
    protected int initLayoutId() {
        return R.layout.activity_menu;
    }

    @Override
    protected void onCreateInitView() {
        int_click_back_count = 0;
        base_titleBar.setLeftImageVisibility(View.GONE);
        base_titleBar.setVisibility(View.GONE);
        // initContent runs first so fragment_current is set before any tab switch can hide it.
        initContent();
        // check is called before the listener is attached, so selecting the first tab does not run
        // toIndex on top of initContent.
        tab_container.check(R.id.layout_shop);
        tab_container.setOnCheckedChangeListener(this);
    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                // Reloads the inherited response field from saved login info.
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                break;
            case EventConstant.MESSAGE_MENU_ME_REFRESH:
                // RadioGroup.check returns early when the id is already checked, so an event for
                // the tab already shown does nothing.
                tab_container.check(R.id.layout_user);
                break;
            case EventConstant.MESSAGE_MENU_INDEX_REFRESH:
                tab_container.check(R.id.layout_shop);
                break;
            case EventConstant.MESSAGE_MENU_TEJIA_REFRESH:
                tab_container.check(R.id.layout_category);
                break;
        }

    }

    /**
     * to 个人中心
     */
    private void toMemberCenter() {
        // Only the personal tab shows the title bar; the other two tabs hide it.
        base_titleBar.setVisibility(View.VISIBLE);
        base_titleBar.setTitleBackGroundColor(R.color.white);
        base_titleBar.setTitle(getResources().getString(R.string.tab_user));
        base_titleBar.setLeftTextImageVisibility(View.VISIBLE);
        if (mPersonalFragment == null) {
            mPersonalFragment = FragmentPersonal.newInstance();
        }
        switchContent(mPersonalFragment);
    }

    /**
     * to 首页
     */
    private void toIndex() {
        base_titleBar.setVisibility(View.GONE);
        if (mIndexFragment == null) {
            mIndexFragment = FragmentIndex.newInstance();
        }
        switchContent(mIndexFragment);
    }

    private void toTejia() {
        base_titleBar.setVisibility(View.GONE);
        if (mTejiaFragment == null) {
            mTejiaFragment = FragmentTejia.newInstance();
        }
        switchContent(mTejiaFragment);
    }

    private void initContent() {
        base_titleBar.setTitle(getResources().getString(R.string.tab_index));
        if (mIndexFragment == null) {
            mIndexFragment = FragmentIndex.newInstance();
        }
        transaction = getSupportFragmentManager().beginTransaction();
        fragment_current = mIndexFragment;
        // The first fragment goes in with replace, and the commit is skipped when it is already
        // added.
        if (!mIndexFragment.isAdded()) {
            transaction.replace(R.id.frame_content, mIndexFragment);
            transaction.commit();
        }
    }

    public void switchContent(Fragment to) {
        // Switching to the fragment already shown does nothing. Otherwise the current fragment is
        // hidden, not removed, and the target is added on first use or shown again later.
        // commitAllowingStateLoss lets the switch go through even after the activity's state is
        // saved, but that change is then not part of the saved state.
        if (fragment_current != to) {
            transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(fragment_current).add(R.id.frame_content, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(fragment_current).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
            fragment_current = to;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.layout_shop://首页
                toIndex();
                break;
            case R.id.layout_category://特价
                toTejia();
                break;
            case R.id.layout_user:
                toMemberCenter();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Trace: the first press makes the count 1, shows the toast and schedules a reset; a
        // second press within 2000 ms makes it 2 and finishes. Once the reset has run, the next
        // press counts as the first again.
        int_click_back_count++;
        if (int_click_back_count >= 2) {
            finish();
        } else {
            Toast.makeText(getThis(), "再按一次退出应用", Toast.LENGTH_SHORT).show();
            // The reset is posted on tab_container so it runs on the UI thread.
            tab_container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int_click_back_count = 0;
                }
            }, 2000);
        }
    }

}
