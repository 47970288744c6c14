/*
 * Base for screens that share a title bar shell. onCreate sets the common base layout and inflates
 * the subclass layout from initLayoutId into content_main. It then binds views, registers on the
 * default EventBus, loads the cached login info and finally calls onCreateInitView. Each BaseEvent
 * posted on the bus reaches updateUI, which refreshes login info or shows a one-time toast, then
 * forwards the event to updateChildUI. The instance is pushed onto WSOFTActivityManager on create
 * and popped on back or on a left title-bar click.
 */
package com.briroto.snacks.ui.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.helpers.WSOFTActivityManager;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * activity的父类
 */
public abstract class BaseActivity extends FragmentActivity implements BaseInterface{
    @Bind(R.id.base_titleBar)
    public TitleBar base_titleBar;//标题栏
    RelativeLayout content_main;
    public LoginResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Registers this instance with the manager. clearResource and the title-bar click later
        // pop it again.
        WSOFTActivityManager.getInstance().pushActivity(this);
        // The subclass layout must be inflated before ButterKnife.bind. Subclass @Bind fields are
        // looked up as required views and would otherwise not be found.
        setContentLayoutId(initLayoutId());
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so updateUI receives events for the lifetime of
        // this instance.
        EventBus.getDefault().register(this);
        response= SaveDataHepler.getInstance().getLoginInfo("login");
        // The left title-bar area runs the same two steps as onBackPressed: the subclass hook,
        // then the pop from the activity manager.
        base_titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finishActivity();
                WSOFTActivityManager.getInstance().popThisActivity(getThis());
            }
        });
        // Runs last, so subclasses can rely on bound views and on response being loaded.
        onCreateInitView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are reported to the Umeng analytics agent in pairs.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected abstract void onCreateInitView();//初始化操作

    /**
     * 新增表单界面的返回事件
     */
    public void finishActivity(){

    }
    protected abstract int initLayoutId();
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The subclass hook runs before the instance is popped from the activity manager.
        finishActivity();//先做额外业务
        clearResource();//再做资源释放
    }


    /**
     * 本来功能界面
     *
     * @param rid
     */
    private void setContentLayoutId(int rid) {
        content_main = (RelativeLayout) findViewById(R.id.content_main);
        LayoutInflater mInflater = getLayoutInflater();
        // Inflating with content_main as parent attaches the subclass layout inside the shell,
        // below the shared title bar.
        mInflater.from(getThis()).inflate(rid, content_main);
    }

    @Override
    public void clearResource() {
        WSOFTActivityManager.getInstance().popThisActivity(this);
    }

    @Override
    public Activity getThis() {
        return this;
    }

    protected abstract void updateChildUI(BaseEvent baseEvent);

    /**
     * Counts MESSAGE_TOAST events for this instance only. It starts at zero and is never reset.
     */
    private int count = 0;

    @Subscribe
    public void updateUI(BaseEvent baseEvent) {
        switch (baseEvent.getMsgType()) {
            case EventConstant.MESSAGE_LOGIN_SUCCEESS:
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                break;
            case EventConstant.MESSAGE_TOAST:
                // Only the first toast event shows a toast. For example, three events raise count
                // to 1, 2 and 3 but show one toast.
                if (count < 1) {
                    Toast.makeText(getThis(), "网络中断", Toast.LENGTH_SHORT).show();
                }
                count++;
                Log.d("fangshu", "count:" + count);
                break;
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                break;
        }
        // Runs for every event type, including unmatched ones, after any login refresh above.
        updateChildUI(baseEvent);
    }


}
