/*
 * Turns an RxJava 1 stream into listener callbacks without showing any progress indicator. Each
 * item goes to SubscriberOnNextListener.onNext. Each error is first reported to the user by a
 * Toast or an EventBus event, and then passed to the listener's onError.
 */
package com.briroto.snacks.net;

import android.content.Context;
import android.widget.Toast;

import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class NoProgressSubcriber<T> extends Subscriber<T> {
    // 回调
    private SubscriberOnNextListener mSubscriberOnNextListener;
    /**
     * Held for the subscriber's lifetime and used only to show Toasts.
     */
    private Context context;

    public NoProgressSubcriber(Context context, SubscriberOnNextListener mSubscriberOnNextListener) {
        this.context = context;
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(final Throwable e) {
        // Timeouts and refused connections get the same network-lost Toast. Host-lookup failures
        // are matched by text in the message, not by type, and post a MESSAGE_TOAST event instead
        // of showing a Toast. Anything else shows the raw message.
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e.getMessage() != null && (e.getMessage().contains("Unable to resolve host ") || e.getMessage().contains("No address associated with hostname "))) {
            //post EventBus事件
            EventBus.getDefault().post(new BaseEvent<>(EventConstant.MESSAGE_TOAST));
        } else {
            // A null message shows here as "error:null", since string concatenation turns null
            // into "null".
            Toast.makeText(context, "error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Runs after every branch, so the listener learns of each error whatever was shown.
        mSubscriberOnNextListener.onError();
    }

    @Override
    public void onNext(T t) {
        // A null listener silently drops items.
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

}
