/*
 * Callback that delivers either a typed success result or a failure message string.
 */
package com.briroto.snacks.model.inter;

public interface OnOperateListener<T> {
    void onSuccess(T baseResult);

    void onFailure(String msg);
}
