/*
 * Lets the user set or change their password. On creation it reads the saved user info and hides
 * the old-password row when is_password is "0", meaning no password was set before. A submit click
 * runs checkInfo, which reads the user info again, checks the three inputs in a fixed order with a
 * toast for the first failure, and sends the new password, the old password when one is required,
 * the token and the user id to the changePassword API. A ProgressSubscriber passes the
 * SuccessResponse to mOnNext, which returns RESULT_OK and closes the screen; the inherited login
 * info is reloaded on a third-party login success event.
 */
package com.briroto.snacks.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.request.ModifyPwdRequest;
import com.briroto.snacks.net.response.SuccessResponse;
import com.briroto.snacks.net.response.UserInfoResponse;
import com.briroto.snacks.subscribers.ProgressSubscriber;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;

import rx.Observable;

// 修改密码
public class ModifyPwdActivity extends BaseActivity {
    @Bind(R.id.editText_old_pwd)
    EditText editText_old_pwd;
    @Bind(R.id.editText_new_pwd)
    EditText editText_new_pwd;
    @Bind(R.id.editText_password)
    EditText editText_password;
    @Bind(R.id.imageView_eye)
    ImageView imageView_eye;
    @Bind(R.id.submit_btn)
    TextView submit_btn;
    @Bind(R.id.lin_old_pwd)
    LinearLayout lin_old_pwd;

    /**
     * Saved user info, refreshed on every submit so the old-password rule follows the latest
     * stored value.
     */
    private UserInfoResponse mUserInfoResponse;
    private SubscriberOnNextListener mOnNext;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void onCreateInitView() {
        base_titleBar.setTitle("修改密码");
        // Only a non-null response sets the result and finishes; a null one leaves the screen
        // open.
        mOnNext = new SubscriberOnNextListener<SuccessResponse>() {

            @Override
            public void onNext(SuccessResponse response) {
                if (response != null) {
                    Toast.makeText(getThis(), "修改成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onError() {

            }
        };

        // 通过用户的信息判断是否有原始密码
        mUserInfoResponse = SaveDataHepler.getInstance().getUserInfo("userInfo");
        // If no user info is saved, the row keeps whatever visibility the layout gives it.
        if (mUserInfoResponse != null) {
            if (mUserInfoResponse.getIs_password() != null && mUserInfoResponse.getIs_password().equals("0")) {
                // 用户没有设置过密码时隐藏原始密码输入
                lin_old_pwd.setVisibility(View.GONE);
            } else {
                lin_old_pwd.setVisibility(View.VISIBLE);
            }
        }

    }

    // 校验输入并提交修改密码请求
    private void checkInfo() {
        mUserInfoResponse = SaveDataHepler.getInstance().getUserInfo("userInfo");
        // The old password is required only when user info exists and is_password is anything but
        // "0", null included; with no saved user info this check is skipped.
        if (mUserInfoResponse != null
                && (mUserInfoResponse.getIs_password() == null || !mUserInfoResponse.getIs_password().equals("0"))
                && TextUtils.isEmpty(editText_old_pwd.getText().toString())) {
            Toast.makeText(getThis(), "原始密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(editText_new_pwd.getText().toString())) {
            Toast.makeText(getThis(), "新密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(editText_password.getText().toString())) {
            Toast.makeText(getThis(), "输入内容不能为空", Toast.LENGTH_SHORT).show();
        } else if (!editText_new_pwd.getText().toString().equals(editText_password.getText().toString())) {
            Toast.makeText(getThis(), "两次输入不同", Toast.LENGTH_SHORT).show();
        } else if (editText_new_pwd.getText().toString().length() < 6) {
            Toast.makeText(getThis(), "密码小于6位", Toast.LENGTH_SHORT).show();
        } else if (editText_password.getText().toString().length() < 6) {
            Toast.makeText(getThis(), "不能小于6位", Toast.LENGTH_SHORT).show();
        } else {
            // Without login info the request is not built and nothing is shown.
            if (response != null) {
                ModifyPwdRequest request = new ModifyPwdRequest();
                request.setNew_password(editText_new_pwd.getText().toString());
                // Same condition as the validation above, so an old password is sent exactly when
                // one was required.
                if (mUserInfoResponse != null) {
                    if (mUserInfoResponse.getIs_password() == null || !mUserInfoResponse.getIs_password().equals("0")) {
                        request.setOld_password(editText_old_pwd.getText().toString());
                    }
                }
                request.setToken(response.getToken());
                request.setUser_id(response.getUser_id());
                Observable observable = HttpMethods.getInstance().getmApiService().changePassword(request)
                        .map(new HttpResultFunc<SuccessResponse>());
                HttpMethods.getInstance().toSubscribe(observable, new ProgressSubscriber<SuccessResponse>(mOnNext, getThis()));
            }
        }
    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:// 重新读取登录信息
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                break;

        }
    }

    @OnClick(R.id.submit_btn)
    public void onClick() {
        checkInfo();
    }
}
