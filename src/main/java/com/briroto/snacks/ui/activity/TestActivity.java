/*
 * Signs in with fixed credentials when the screen opens and shows the returned user id in a text
 * view. The login call maps the server reply through HttpResultFunc and runs under a
 * ProgressSubscriber, which hands the result to the listener's onNext. The empty onError means
 * failures change nothing on screen.
 */
package com.briroto.snacks.ui.activity;

import android.widget.TextView;

import butterknife.Bind;

import com.briroto.snacks.R;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.request.LoginRequest;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.subscribers.ProgressSubscriber;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;

import rx.Observable;
import rx.Subscriber;

public class TestActivity extends BaseActivity {
    @Bind(R.id.tv_name)
    TextView tvName;
    private SubscriberOnNextListener getTopMovieOnNext;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void onCreateInitView() {
        getTopMovieOnNext = new SubscriberOnNextListener<LoginResponse>() {
            @Override
            public void onNext(LoginResponse subjects) {
                // Runs only on success, once the reply has been mapped to a LoginResponse.
                tvName.setText(subjects.getUser_id());
            }
            @Override
            public void onError() {
            }
        };
        LoginRequest request = new LoginRequest();
        request.setUser_name("10000000000");
        request.setPassword("YOUR_PASSWORD");
        getLogin(new ProgressSubscriber(getTopMovieOnNext,getThis()),request);
    }

    /**
     * This screen does nothing with incoming events.
     */
    @Override
    protected void updateChildUI(BaseEvent event) {

    }

    public void getLogin(Subscriber<LoginResponse> subscriber, LoginRequest request){

        // The login call is mapped to a LoginResponse and handed to HttpMethods together with the
        // subscriber, which receives the result.
        Observable observable= HttpMethods.getInstance().getmApiService().getLogin(request).map(new HttpResultFunc<LoginResponse>());
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }

}
