/*
 * Runs the login screen: it pre-fills the phone and password fields from saved values and
 * validates input on the login button. It then sends the request through HttpMethods with a
 * ProgressSubscriber that reports to getLoginOnNext. On a non-null reply it stores the reply and
 * the entered credentials, posts MESSAGE_LOGIN_SUCCEESS on the default EventBus with the reply
 * under "login", and closes. A MESSAGE_THIRD_LOGIN_SUCCEESS event handled in updateChildUI is
 * reposted as that same login-success event, and the two image buttons start third-party
 * authorization through UmengHelper. onCreateInitView must run before onClick or onActivityResult,
 * since both use umengHelper.
 */
package com.briroto.snacks.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.RegexHepler;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.helpers.UmengHelper;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.request.LoginRequest;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.subscribers.ProgressSubscriber;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.widget.ClearEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity implements UMAuthListener {
    @Bind(R.id.edit_username)
    ClearEditText editUsername;
    @Bind(R.id.edit_pwd)
    ClearEditText editPwd;
    @Bind(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.img_weixin)
    ImageView img_weixin;
    @Bind(R.id.img_qq)
    ImageView img_qq;
    /**
     * Callback for the login request, built once in onCreateInitView and shared by every press of
     * the login button.
     */
    private SubscriberOnNextListener getLoginOnNext;
    /**
     * Login info read from storage under the key "login", reread after a registration event.
     */
    private LoginResponse response;

    private UmengHelper umengHelper;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreateInitView() {
        umengHelper = new UmengHelper(getThis());
        editPwd.SetIsPassword();
        editUsername.SetIsPhone();
        base_titleBar.setRightText(getResources().getString(R.string.register));
        base_titleBar.setTitle("登陆");

        // Reads the same "login" key that onNext writes after a successful login.
        response = SaveDataHepler.getInstance().getLoginInfo("login");
        // Saved values are used only when a username was stored; the password is filled from "pwd"
        // without its own check, since onNext writes both together.
        if (!TextUtils.isEmpty(SaveDataHepler.getInstance().getString("username"))) {
            editUsername.editText.setText(SaveDataHepler.getInstance().getString("username"));
            editPwd.editText.setText(SaveDataHepler.getInstance().getString("pwd"));
        } else {
            // With no saved username, both fields show hint text instead.
            editUsername.SetTip(R.string.hint_username);
            editPwd.SetTip(R.string.hint_pwd);
        }

        getLoginOnNext = new SubscriberOnNextListener<LoginResponse>() {
            @Override
            public void onError() {

            }

            @Override
            public void onNext(LoginResponse response) {
                // Only a non-null reply counts as success; the reply and both fields' text are
                // then saved, the event is posted and the screen closes.
                if (null != response) {
                    Toast.makeText(getThis(), "登录成功", Toast.LENGTH_SHORT).show();
                    SaveDataHepler.getInstance().setObject("login", response);
                    // The credentials are read from the fields when the reply arrives, not when
                    // the request was sent, so they are the text shown at that moment.
                    SaveDataHepler.getInstance().putString("username", editUsername.editText.getText().toString());
                    SaveDataHepler.getInstance().putString("pwd", editPwd.editText.getText().toString());
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("login", response);
                    // Listeners find the reply in the event's map under "login".
                    EventBus.getDefault().post(new BaseEvent(hashMap, EventConstant.MESSAGE_LOGIN_SUCCEESS));
                    finish();
                }
            }
        };

        base_titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        base_titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same activity as the forgot-password link; the two are told apart by
                // the type extra, "0" here and "1" there.
                startActivity(new Intent(getThis(), RegisterActivity.class).putExtra("type", "0"));
            }
        });
    }


    @Override
    protected void updateChildUI(BaseEvent event) {
        // Event types other than these two are ignored.
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                // The event must carry a map; its "login" entry is copied as-is into a new
                // login-success event, so listeners get the same map shape as after a password
                // login.
                if (event.getHashMap() != null) {
                    SaveDataHepler.getInstance().putString("third_login", "success");
                    Toast.makeText(getThis(), "登陆成功", Toast.LENGTH_SHORT).show();
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("login", event.getHashMap().get("login"));
                    EventBus.getDefault().post(new BaseEvent(hashMap, EventConstant.MESSAGE_LOGIN_SUCCEESS));
                    finish();
                }


                break;
            case EventConstant.MESSAGE_REGISTER_SUCCEESS:
                // A registration clears the third-party marker and reloads saved login info, but
                // leaves the screen open.
                SaveDataHepler.getInstance().putString("third_login", "");
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                break;
        }
    }

    /**
     * Checks run in order (empty username, phone format, empty password) and only the first
     * failure is toasted; for example, an empty username with an empty password shows only the
     * username message. The request is sent only when all three pass.
     */
    private void checkInfo() {
        if (TextUtils.isEmpty(editUsername.editText.getText().toString())) {
            Toast.makeText(getThis(), "用户名不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (!RegexHepler.isPhoneNumer(editUsername.editText.getText().toString())) {
                Toast.makeText(getThis(), "手机号格式不对", Toast.LENGTH_SHORT).show();
            } else {
                if (TextUtils.isEmpty(editPwd.editText.getText().toString())) {
                    Toast.makeText(getThis(), "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    LoginRequest request = new LoginRequest();
                    request.setUser_name(editUsername.editText.getText().toString());
                    request.setPassword(editPwd.editText.getText().toString());
                    // A new ProgressSubscriber is made for each press, wrapping the shared
                    // getLoginOnNext.
                    getLogin(new ProgressSubscriber(getLoginOnNext, getThis()), request);
                }
            }
        }
    }

    /**
     * Builds the login call from the API service, maps its raw reply through HttpResultFunc to a
     * LoginResponse, and subscribes the given subscriber via HttpMethods.toSubscribe.
     */
    public void getLogin(Subscriber<LoginResponse> subscriber, LoginRequest loginRequest) {
        Observable observable = HttpMethods.getInstance().getmApiService().getLogin(loginRequest)
                .map(new HttpResultFunc<LoginResponse>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    @OnClick({R.id.tv_forget_pwd, R.id.btn_login, R.id.img_weixin, R.id.img_qq})
    public void onClick(View view) {
        // The ids match the four views the binder hooks up; the two image views start
        // authorization through umengHelper.
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                startActivity(new Intent(getThis(), RegisterActivity.class).putExtra("type", "1"));
                break;
            case R.id.btn_login:
                checkInfo();
                break;

            case R.id.img_weixin:
                Log.d("snackdev", "点击了微信");
                umengHelper.doOauthVerifyWeiXin(null);
                break;
            case R.id.img_qq:
                Log.d("snackdev", "点击了qq");
                umengHelper.doOauthVerifyQQ(null);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to umengHelper after the base handling.
        umengHelper.doOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Log.d("snackdev", "onComplete++activity");

    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Log.d("snackdev", t.toString() + "++activity");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Log.d("snackdev", "onCancel++activity");
    }
}
