/*
 * About screen. It sets the title bar text and fills the version view with a prefix plus the
 * version name from the shared SaveDataHepler instance. It ignores every event it receives.
 */
package com.briroto.snacks.ui.activity;

import android.widget.TextView;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.ui.activity.common.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int initLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreateInitView() {
        base_titleBar.setTitle("关于我们");
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        tv_version.setText("版本号：" + SaveDataHepler.getInstance().getVersionName());
    }

    @Override
    protected void updateChildUI(BaseEvent event) {

    }
}
