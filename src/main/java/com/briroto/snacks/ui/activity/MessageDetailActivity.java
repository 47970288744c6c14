/*
 * Shows one message passed in the intent extra "message". When the message's is_read value is "1"
 * and it has an id, the screen sends editMessageStatus, with the reply going to mOnNext. A
 * non-null reply sets isUpdateRead, and then both exit paths, the title bar's back button and
 * finishActivity, return RESULT_OK.
 */
package com.briroto.snacks.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.request.MessageRequest;
import com.briroto.snacks.net.response.MessageCenterResponse;
import com.briroto.snacks.net.response.SuccessResponse;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;

import rx.Observable;

/**
 * 消息中心详情
 */

public class MessageDetailActivity extends BaseActivity {

    @Bind(R.id.tv_message_title)
    TextView tv_message_title;
    @Bind(R.id.tv_message_time)
    TextView tv_message_time;
    @Bind(R.id.tv_message_content)
    TextView tv_message_content;

    private MessageCenterResponse mCenterResponse;
    private SubscriberOnNextListener mOnNext;
    /**
     * Set only by a non-null status-update reply; it decides whether leaving reports RESULT_OK.
     */
    private boolean isUpdateRead = false;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void onCreateInitView() {
        base_titleBar.setTitle("消息");
        base_titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setResult comes before finish so the result is part of what finishing returns.
                if (isUpdateRead) setResult(Activity.RESULT_OK);
                finish();
            }
        });
        mOnNext = new SubscriberOnNextListener<SuccessResponse>() {
            @Override
            public void onError() {

            }

            @Override
            public void onNext(SuccessResponse successResponse) {
                if (null != successResponse) {
                    isUpdateRead = true;
                }
            }
        };


        // Without the extra, the screen keeps its empty views and no request is sent.
        if (getIntent() != null && getIntent().getSerializableExtra("message") != null) {
            mCenterResponse = (MessageCenterResponse) getIntent().getSerializableExtra("message");
            // A null title, time or content shows as empty text.
            tv_message_title.setText(mCenterResponse.getTitle() != null ? mCenterResponse.getTitle() : "");
            tv_message_time.setText(mCenterResponse.getCreate_time() != null ? mCenterResponse.getCreate_time() : "");
            tv_message_content.setText(mCenterResponse.getContent() != null ? mCenterResponse.getContent() : "");

            //阅读消息
            if (mCenterResponse.getIs_read() != null && "1".equals(mCenterResponse.getIs_read())) {

                if (mCenterResponse.getId() != null) {
                    MessageRequest request = new MessageRequest();
                    // Token and user id come from the inherited login info, with "0" used where
                    // either is null.
                    request.setToken(response.getToken() != null ? response.getToken() : "0");
                    request.setUser_id(response.getUser_id() != null ? response.getUser_id() : "0");
                    request.setMessage_id(mCenterResponse.getId());
                    Observable observable = HttpMethods.getInstance().getmApiService().editMessageStatus(request)
                            .map(new HttpResultFunc<SuccessResponse>());
                    // The reply reaches mOnNext through NoProgressSubcriber.
                    HttpMethods.getInstance().toSubscribe(observable, new NoProgressSubcriber(getThis(), mOnNext));
                }
            }
        }

    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                // Reloads the inherited login info from storage under "login".
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                break;
        }
    }

    @Override
    public void finishActivity() {
        super.finishActivity();
        if (isUpdateRead) setResult(Activity.RESULT_OK);
        finish();
    }
}
