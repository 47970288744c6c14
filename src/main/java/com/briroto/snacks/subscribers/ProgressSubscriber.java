/*
 * Wraps a request subscriber so that a progress dialog appears when the subscription starts and is
 * dismissed on completion or error. On error, the dialog is closed first and handling then passes
 * to the parent class. As a ProgressCancelListener, onCancelProgress unsubscribes from the
 * request. The dialog is created lazily and its reference is dropped after dismissal, so each
 * start builds a new one.
 */
package com.briroto.snacks.subscribers;

import android.content.Context;

import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.ui.inter.ProgressCancelListener;
import com.briroto.snacks.widget.MyProgressDialog;

/**
 * 请求时显示进度框，取消进度框时取消请求
 */
public class ProgressSubscriber<T> extends NoProgressSubcriber<T> implements ProgressCancelListener {

    private MyProgressDialog mProgressDialog;
    private Context context;

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        super(context, mSubscriberOnNextListener);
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
            // Clearing the reference makes the next showProgressDialog create a new dialog instead
            // of reusing one that was dismissed.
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
        dismissProgressDialog();
        super.onError(e);
    }

    @Override
    public void onCancelProgress() {
        // Unsubscribing stops any further callbacks from this request.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
