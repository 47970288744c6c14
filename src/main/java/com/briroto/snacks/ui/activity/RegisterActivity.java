/*
 * Runs one phone-verification screen in three modes chosen by the "type" intent extra: 0
 * registers, 1 resets a forgotten password, and 2 changes the phone number with the password row
 * hidden. The get-code button validates the number, starts a countdown on the button and asks the
 * server to send an SMS. The complete button validates again and then, by mode, calls register,
 * forgetPass or editPhone. Register and reset share one RegisterRequest field and one success
 * callback that saves the returned login, closes the screen and posts a register event.
 */
package com.briroto.snacks.ui.activity;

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
import com.briroto.snacks.helpers.RegexHepler;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.request.EditPhoneRequest;
import com.briroto.snacks.net.request.RegisterRequest;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.net.response.SuccessResponse;
import com.briroto.snacks.subscribers.ProgressSubscriber;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.widget.TimerCount;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.editText_tel)
    EditText editTextTel;
    @Bind(R.id.editText_erification_code)
    EditText editTextErificationCode;
    @Bind(R.id.textView_getcode)
    TextView textView_getcode;
    @Bind(R.id.editText_password)
    EditText editTextPassword;
    @Bind(R.id.imageView_eye)
    ImageView imageViewEye;
    @Bind(R.id.textView_complete_register)
    TextView textViewCompleteRegister;
    @Bind(R.id.lin_pwd)
    LinearLayout lin_pwd;


    /**
     * Shared by the SMS and register/reset calls: checkPhone and checkInfo fill in mobile, code
     * and password, and onCreateInitView sets its type string from the mode.
     */
    private RegisterRequest request;
    /**
     * getRegisterOnNext serves both register and password reset, mOnNext the SMS request, and
     * mEditPhoneNext the phone change.
     */
    private SubscriberOnNextListener getRegisterOnNext, mOnNext, mEditPhoneNext;
    private String type;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreateInitView() {
        request = new RegisterRequest();
        // Its onError does nothing, so a failed register or reset leaves the screen open with no
        // message from this callback.
        getRegisterOnNext = new SubscriberOnNextListener<LoginResponse>() {
            @Override
            public void onNext(LoginResponse response) {
                if (response != null) {
                    // The login result is saved under "login" before the mode check, so it is
                    // stored even when the type extra is missing.
                    SaveDataHepler.getInstance().setObject("login", response);
                    if (getIntent() != null && getIntent().getStringExtra("type") != null) {
                        type = getIntent().getStringExtra("type");
                        switch (Integer.parseInt(type)) {
                            case 0:
                                Toast.makeText(getThis(), "注册成功", Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                            case 1:
                                Toast.makeText(getThis(), "密码重新设置成功", Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                        }
                        // finish() only schedules closing, so this post still runs after cases 0
                        // and 1, and it also runs for any other type value.
                        EventBus.getDefault().post(new BaseEvent(EventConstant.MESSAGE_REGISTER_SUCCEESS));
                    }
                }
            }

            @Override
            public void onError() {

            }
        };
        mOnNext = new SubscriberOnNextListener<SuccessResponse>() {
            @Override
            public void onNext(SuccessResponse response) {
                if (response != null) {
                    // Only confirms the send; the countdown on the button was already started in
                    // checkPhone.
                    Toast.makeText(getThis(), "发送短信成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {

            }
        };
        mEditPhoneNext = new SubscriberOnNextListener<SuccessResponse>() {
            @Override
            public void onNext(SuccessResponse response) {
                if (response != null) {
                    Toast.makeText(getThis(), "修改手机号成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new BaseEvent(EventConstant.MESSAGE_ME_REFRESH));
                    finish();
                }
            }

            @Override
            public void onError() {

            }
        };

        // The password row is shown by default and hidden only in mode 2, which needs no password;
        // with no type extra the title and request type stay unset.
        lin_pwd.setVisibility(View.VISIBLE);
        if (getIntent() != null && getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
            switch (Integer.parseInt(type)) {
                case 0:
                    base_titleBar.setTitle("注册");
                    request.setType("reg");
                    break;
                case 1:
                    base_titleBar.setTitle("忘记密码");
                    request.setType("forget");
                    break;
                case 2:
                    base_titleBar.setTitle("更改手机号");
                    request.setType("replace");
                    lin_pwd.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected void updateChildUI(BaseEvent event) {

    }

    /**
     * sendRequest and forGetPwd differ only in the endpoint; both reuse the shared request and
     * getRegisterOnNext behind a ProgressSubscriber.
     */
    private void sendRequest() {
        ProgressSubscriber subscriber = new ProgressSubscriber(getRegisterOnNext, getThis());
        Observable observable = HttpMethods.getInstance().getmApiService().register(request).map(new HttpResultFunc<LoginResponse>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    private void forGetPwd() {
        ProgressSubscriber subscriber = new ProgressSubscriber(getRegisterOnNext, getThis());
        Observable observable = HttpMethods.getInstance().getmApiService().forgetPass(request).map(new HttpResultFunc<LoginResponse>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    private void sendMessage() {
        ProgressSubscriber subscriber = new ProgressSubscriber(mOnNext, getThis());
        Observable observable = HttpMethods.getInstance().getmApiService().sendMessage(request).map(new HttpResultFunc<SuccessResponse>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * Uses the EditPhoneRequest passed in rather than the shared request field.
     */
    private void editPhone(EditPhoneRequest request) {
        ProgressSubscriber subscriber = new ProgressSubscriber(mEditPhoneNext, getThis());
        Observable observable = HttpMethods.getInstance().getmApiService().editPhone(request).map(new HttpResultFunc<SuccessResponse>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    public void checkPhone() {
        // The checks run in order and stop at the first failure: empty text, then a trimmed length
        // under 11 (e.g. "138 0000" trims to 8 characters), then RegexHepler's phone pattern.
        if (TextUtils.isEmpty(editTextTel.getText().toString())) {
            Toast.makeText(getThis(), "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (editTextTel.getText().toString().trim().length() < 11) {
            Toast.makeText(getThis(), "手机号不能小于11位", Toast.LENGTH_SHORT).show();
        } else if (!RegexHepler.isPhoneNumer(editTextTel.getText().toString().trim())) {
            Toast.makeText(getThis(), "手机号不合法", Toast.LENGTH_SHORT).show();
        } else {
            // The TimerCount on the get-code button is started before sendMessage, whatever the
            // outcome of the send; the mobile stored in the request is the untrimmed text.
            TimerCount timerCount = new TimerCount(60000, 1000, textView_getcode, "秒后重新获取", "获取");
            timerCount.start();
            request.setMobile(editTextTel.getText().toString());
            sendMessage();
        }
    }

    @OnClick({R.id.textView_getcode, R.id.textView_complete_register})
    public void onClick(View view) {
        // Both buttons reach this method through the view binder's click listeners, so the id
        // decides between requesting a code and submitting.
        switch (view.getId()) {
            case R.id.textView_getcode:
                // 获取验证码
                checkPhone();
                break;
            case R.id.textView_complete_register:
                // 完成注册
                checkInfo();
                break;
        }
    }

    public void checkInfo() {
        // Repeats checkPhone's three phone checks, then requires a verification code; the password
        // is checked only inside modes 0 and 1.
        if (TextUtils.isEmpty(editTextTel.getText().toString())) {
            Toast.makeText(getThis(), "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (editTextTel.getText().toString().trim().length() < 11) {
            Toast.makeText(getThis(), "手机号不能小于11位", Toast.LENGTH_SHORT).show();
        } else if (!RegexHepler.isPhoneNumer(editTextTel.getText().toString().trim())) {
            Toast.makeText(getThis(), "手机号不合法", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(editTextErificationCode.getText().toString())) {
            Toast.makeText(getThis(), "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Mobile and code are written to the shared request before the mode switch, so they
            // are set even if the mode then rejects an empty password.
            request.setMobile(editTextTel.getText().toString());
            request.setVerify_code(editTextErificationCode.getText().toString());
            if (getIntent() != null && getIntent().getStringExtra("type") != null) {
                type = getIntent().getStringExtra("type");
                switch (Integer.parseInt(type)) {
                    case 0:
                        if (TextUtils.isEmpty(editTextPassword.getText().toString())) {
                            Toast.makeText(getThis(), "密码不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            request.setPassword(editTextPassword.getText().toString());
                            sendRequest();
                        }
                        break;
                    case 1:
                        if (TextUtils.isEmpty(editTextPassword.getText().toString())) {
                            Toast.makeText(getThis(), "密码不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            request.setPassword(editTextPassword.getText().toString());
                            forGetPwd();
                        }
                        break;
                    case 2:
                        // This local request shadows the field; it takes the user id and token
                        // from the inherited response and sends "0" for either one that is null.
                        EditPhoneRequest request = new EditPhoneRequest();
                        request.setMobile(editTextTel.getText().toString());
                        request.setVerify_code(editTextErificationCode.getText().toString());
                        request.setUser_id((response.getUser_id() != null) ? response.getUser_id() : "0");
                        request.setToken((response.getToken() != null) ? response.getToken() : "0");
                        editPhone(request);
                        break;
                }
            }
        }
    }
}
