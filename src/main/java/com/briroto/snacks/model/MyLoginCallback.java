/*
 * Sends a ThirdLoginRequest to the server and, on a non-null LoginResponse, saves the response and
 * announces the login. thirdLogin maps the API observable through HttpResultFunc and subscribes to
 * it with a NoProgressSubcriber that holds mOnNext, the listener built by the constructor.
 */
package com.briroto.snacks.model;

import android.content.Context;

import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.request.ThirdLoginRequest;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class MyLoginCallback{
    Context mContext;
    private SubscriberOnNextListener mOnNext;

    public MyLoginCallback(Context mContext) {
        this.mContext = mContext;

        // On success the response is stored under "login", "third_login" is set to "success", and
        // a BaseEvent with MESSAGE_THIRD_LOGIN_SUCCEESS carries the same response under the map
        // key "login". A null result or an error stores and posts nothing.
        mOnNext = new SubscriberOnNextListener<LoginResponse>() {
            @Override
            public void onNext(LoginResponse result) {
                if(result!=null){
                    SaveDataHepler.getInstance().setObject("login",result);
                    SaveDataHepler.getInstance().putString("third_login","success");
                    HashMap<String ,Object> datamap=new HashMap<>();
                    datamap.put("login",result);
                    EventBus.getDefault().post(new BaseEvent<>(datamap, EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS));
                }
            }
            @Override
            public void onError() {
            }
        };
    }

    public void thirdLogin(ThirdLoginRequest request) {
        Observable observable = HttpMethods.getInstance().getmApiService().thirdLogin(request).map(new HttpResultFunc<LoginResponse>());
        HttpMethods.getInstance().toSubscribe(observable,new NoProgressSubcriber<>(mContext,mOnNext));
    }

}
