/*
 * Runs the settings screen: clearing the cache, changing the password or phone number, and logging
 * out. onCreateInitView sets the title and waiting dialog, hides the phone row for third-party
 * logins and creates getUserOnNext; onClick then dispatches on the tapped view's ID. The password
 * screen is started with request code 9, and its result makes onActivityResult fetch fresh user
 * info, which getUserOnNext stores under "userInfo". The inherited response field gates the
 * password and phone actions and is reloaded when a third-party login succeeds.
 */
package com.briroto.snacks.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.DataCleanManager;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.net.response.UserInfoResponse;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.widget.MyProgressDialog;
import com.briroto.snacks.widget.UserDialog;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.rel_clear_cache)
    RelativeLayout relClearCache;
    @Bind(R.id.rel_modify_pwd)
    RelativeLayout relModifyPwd;
    @Bind(R.id.btn_logout)
    Button btnLogout;
    @Bind(R.id.rel_modify_phone)
    RelativeLayout rel_modify_phone;

    /**
     * Stores fetched user info under "userInfo" when non-null; errors are ignored.
     */
    public SubscriberOnNextListener getUserOnNext;

    /**
     * Waiting dialog shown while the logout confirmation is open, with wating_txt as its message.
     */
    protected MyProgressDialog wating_dialog;
    protected final String wating_txt = "请稍等...";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreateInitView() {
        base_titleBar.setTitle("设置");
        wating_dialog = new MyProgressDialog(this, wating_txt);
        String thid_login = SaveDataHepler.getInstance().getString("third_login");
        // A non-empty "third_login" value hides the phone-number row. Logout stores an empty
        // string here, so the row shows again after a normal login.
        if (thid_login != null && !"".equals(thid_login)) {
            rel_modify_phone.setVisibility(View.GONE);
        } else {
            rel_modify_phone.setVisibility(View.VISIBLE);
        }
        getUserOnNext = new SubscriberOnNextListener<UserInfoResponse>() {
            @Override
            public void onNext(UserInfoResponse response) {
                if (response != null) {
                    SaveDataHepler.getInstance().setObject("userInfo", response);
                }
            }

            @Override
            public void onError() {

            }
        };

    }

    @Override
    protected void updateChildUI(BaseEvent mEvent) {
        switch (mEvent.getMsgType()) {
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                break;
        }
    }

    @OnClick({R.id.rel_clear_cache, R.id.rel_modify_pwd, R.id.rel_modify_phone, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_clear_cache:
                //清除缓存
                try {
                    String mSize = DataCleanManager.getTotalCacheSize(this);
                    // A null size or "0K" counts as an empty cache and only shows a toast;
                    // otherwise the confirm dialog shows the size and clears everything on
                    // confirm.
                    if (mSize != null && !"0K".equals(mSize)) {
                        UserDialog.Builder builder = new UserDialog.Builder(getThis());
                        builder.setTitle("确定清除缓存吗？");
                        builder.setMessage("当前缓存为" + DataCleanManager.getTotalCacheSize(this));
                        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(getThis(), "清除成功", Toast.LENGTH_SHORT).show();
                                DataCleanManager.clearAllCache(SettingActivity.this);
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else {
                        Toast.makeText(getThis(), "暂无缓存", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // Errors from measuring the cache or building the dialog are printed and
                    // swallowed, so no message appears.
                    e.printStackTrace();
                }
                break;
            case R.id.rel_modify_pwd:
                //修改密码
                if (response != null) {
                    Intent mIntent = new Intent(getThis(), ModifyPwdActivity.class);
                    startActivityForResult(mIntent, 9);
                }
                break;
            case R.id.rel_modify_phone:
                if (response != null) {
                    //修改手机号码
                    startActivity(new Intent(getThis(), RegisterActivity.class).putExtra("type", "2"));
                }
                break;
            // The waiting dialog is shown together with the confirmation and hidden by either
            // button.
            case R.id.btn_logout:
                //退出登陆
                showProgressDialog();
                UserDialog.Builder builder = new UserDialog.Builder(getThis());
                builder.setTitle("确定退出登陆吗？");
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming clears the stored login and user info, blanks "third_login",
                        // posts the logout event to EventBus subscribers, and then closes this
                        // screen.
                        SaveDataHepler.getInstance().setObject("login", null);
                        SaveDataHepler.getInstance().setObject("userInfo", null);
                        SaveDataHepler.getInstance().putString("third_login", "");
                        EventBus.getDefault().post(new BaseEvent(EventConstant.BROADCAST_MESSAGE_LOGOUT));
                        hideProgressDialog();
                        finish();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        hideProgressDialog();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
        }
    }

    /**
     * hideProgressDialog is used while the screen is alive; dismissProgressDialog runs only from
     * onDestroy, after super.onDestroy().
     */
    private void showProgressDialog() {
        if (wating_dialog != null) {
            wating_dialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (wating_dialog != null) {
            wating_dialog.dissmiss();
        }
    }

    private void hideProgressDialog() {
        if (wating_dialog != null) {
            wating_dialog.hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the password screen's request code with a non-null result Intent triggers a
        // refetch; any other result is ignored.
        if (requestCode == 9 && data != null) {
            //修改密码
            getUserInfoFromServer(new NoProgressSubcriber<UserInfoResponse>(getThis(), getUserOnNext), response);
        }

    }
    /**
     * Maps the user-info call through HttpResultFunc and subscribes the given subscriber, here
     * getUserOnNext wrapped in a NoProgressSubcriber.
     */
    private void getUserInfoFromServer(Subscriber<UserInfoResponse> subscriber, LoginResponse response) {
        Observable<UserInfoResponse> observable = HttpMethods.getInstance().getmApiService().getUserInfo(response).map(new HttpResultFunc<UserInfoResponse>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
}
