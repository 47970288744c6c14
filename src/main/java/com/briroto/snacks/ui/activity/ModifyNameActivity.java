/*
 * Lets the user change their user name. The field is prefilled from the "mName" intent extra, and
 * a click on the modify button checks the text and sends it, with the stored user id and token,
 * through the API's modifyName call. A ProgressSubscriber passes the result to mOnNext, which
 * reports success, sets RESULT_OK and closes the screen. The login info used for the request is
 * inherited state that is reloaded from saved data when a third-party login success event arrives.
 */
package com.briroto.snacks.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.model.GoodsModel;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.request.LoginRequest;
import com.briroto.snacks.subscribers.ProgressSubscriber;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.widget.ClearEditText;

import rx.Observable;
import rx.Subscriber;

// 修改用户名字
public class ModifyNameActivity extends BaseActivity {
    @Bind(R.id.editext_name)
    ClearEditText editextName;
    @Bind(R.id.btn_modify)
    Button btnModify;
    /**
     * Name passed in by the caller; it stays null when the extra is absent, and then the field
     * shows the hint instead.
     */
    private String mName;
    private SubscriberOnNextListener mOnNext;//响应回调

    @Override
    protected int initLayoutId() {
        return R.layout.activity_modify_user;
    }

    @Override
    protected void onCreateInitView() {
        base_titleBar.setTitle("账号资料");
        if (getIntent() != null) {
            if (getIntent().getStringExtra("mName") != null) {
                mName = getIntent().getStringExtra("mName");
            }
        }

        if (mName == null || "".equals(mName)){
            editextName.SetTip(R.string.username_hint);
        }else{
            editextName.editText.setText(mName);
        }

        base_titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Finishes with RESULT_OK even when the response is null; only the toast depends on a
        // non-null body.
        mOnNext = new SubscriberOnNextListener<GoodsModel>(){

            @Override
            public void onNext(GoodsModel response) {
                if (response!=null){
                    Toast.makeText(getThis(),"设置用户名成功", Toast.LENGTH_SHORT).show();
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError() {

            }
        };
    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:// 重新读取登录信息
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                break;

        }
    }
    @OnClick(R.id.btn_modify)
    public void onClick() {
        checkName();
    }
    /**
     * An empty field only shows a toast; with text present but no login info held, the click does
     * nothing and no request is made.
     */
    private void checkName() {
        if(TextUtils.isEmpty(editextName.editText.getText().toString())){
            Toast.makeText(getThis(),"用户名为空!",Toast.LENGTH_SHORT).show();
        }else{
            if (response!=null){
                LoginRequest request = new LoginRequest();
                request.setUser_id(response.getUser_id());
                request.setToken(response.getToken());
                request.setUser_name(editextName.editText.getText().toString());
                ModifyName(new ProgressSubscriber<GoodsModel>(mOnNext,getThis()),request);
            }
        }
    }
    /**
     * Maps the raw API result through HttpResultFunc to a GoodsModel and hands the observable to
     * HttpMethods to subscribe with the given subscriber.
     */
    private void ModifyName(Subscriber<GoodsModel> subscriber,LoginRequest request) {
        Observable observable = HttpMethods.getInstance().getmApiService().modifyName(request)
                .map(new HttpResultFunc<GoodsModel>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
}
