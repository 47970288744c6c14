/*
 * Callback pair in which onNext receives a result of type T and onError receives no details.
 */
package com.briroto.snacks.subscribers;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);

    void onError();
}
