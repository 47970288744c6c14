/*
 * Splash screen that, on each resume, checks a per-version first-launch flag in shared
 * preferences. On the first launch for the current version name, it sets the flag and opens
 * GuidanceActivity. Otherwise it posts message 100 to a Handler one second later, and the Handler
 * opens MenuActivity. onPause removes that message, so leaving the screen within the second
 * cancels the jump.
 */
package com.briroto.snacks.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.ui.activity.common.BaseActivity;

/**
 * 欢迎页面控制
 */
public class WelComeActivity extends BaseActivity {
    private Thread mThead;
    private Handler mHandler = null;

    /**
     * 获取布局
     */
    @Override
    protected int initLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * 这里进行界面初始化操作
     */
    @Override
    protected void onCreateInitView() {
        base_titleBar.setVisibility(View.GONE);
        // The Handler ignores the message content: any message it receives opens MenuActivity and
        // closes this screen.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Intent intent = new Intent(getThis(), MenuActivity.class);
                startActivity(intent);
                finish();
            }
        };
    }

    @Override
    protected void updateChildUI(BaseEvent event) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        mThead = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new background thread on every resume. A value of 0, the default when
                // the key is missing, means first launch for this version.
                if (getNotIsFirstSart() == 0) {
                    setNotIsFristStart(1);
                    //第一次启动
                    Intent intent = new Intent(getThis(), GuidanceActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // The 1000 ms delay keeps the splash visible for one second; the what value
                    // 100 must match the removeMessages call in onPause.
                    mHandler.sendEmptyMessageDelayed(100, 1000);
                }
            }
        });
        mThead.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeMessages(100);
    }


    /**
     * Reads an int from the preferences file named after the package; a null context or any
     * exception returns defaultValue.
     */
    public int getPreference(Context activity, String key, int defaultValue) {
        int res = defaultValue;
        try {
            if (activity != null) {
                SharedPreferences settings = activity.getSharedPreferences(
                        activity.getPackageName(), Context.MODE_PRIVATE);
                if (settings != null) {
                    res = settings.getInt(key, defaultValue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 获取是否是第一次启动
     */
    private int getNotIsFirstSart() {
        // The key ends with the version name, so each new version name counts as a first start
        // again and shows the guidance screen.
        return getPreference(getThis(), "isfrist" + SaveDataHepler.getInstance().getVersionName(), 0);
    }

    /**
     * 设置第一次启动
     */
    private void setNotIsFristStart(int isFirstStart) {
        setPreference(getThis(), "isfrist" + SaveDataHepler.getInstance().getVersionName(), isFirstStart);
    }

    public boolean setPreference(Context activity, String key, Object value) {
        boolean isSaveOK = false;
        try {
            SharedPreferences settings = activity.getSharedPreferences(
                    activity.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Only String, Boolean, Float, Integer and Long values are written; any other type
            // still commits an unchanged editor. Returns the result of commit, or false if an
            // exception is thrown.
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            }
            isSaveOK = editor.commit();
        } catch (Exception e) {
            isSaveOK = false;
        }
        return isSaveOK;
    }

}
