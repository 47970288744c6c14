package com.briroto.snacks.subscribers;

import android.content.Context;
import android.widget.Toast;

import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.ui.inter.ProgressCancelListener;
import com.briroto.snacks.widget.MyProgressDialog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 请求时显示进度框，取消进度框时取消请求
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private SubscriberOnNextListener mSubscriberOnNextListener;
    private MyProgressDialog mProgressDialog;
    private Context context;

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
    }

    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog(context, null);
        }
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dissmiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e.getMessage() != null && (e.getMessage().contains("Unable to resolve host ") || e.getMessage().contains("No address associated with hostname "))) {
            //post EventBus事件
            EventBus.getDefault().post(new BaseEvent<>(535));
        } else {
            Toast.makeText(context, "error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        dismissProgressDialog();
        mSubscriberOnNextListener.onError();
    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    @Override
    public void onCancelProgress() {
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
