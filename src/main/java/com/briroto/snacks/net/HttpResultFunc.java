/*
 * Rx map step that unwraps HttpResult, throwing ApiException with the server message for any code
 * other than 200.
 */
package com.briroto.snacks.net;

import rx.functions.Func1;

/**
 * 统一处理HttpResult的code，并将data部分剥离出来返回给subscriber
 */
public class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

    @Override
    public T call(HttpResult<T> httpResult) {
        if (httpResult.getCode() != 200) {
            throw new ApiException(httpResult.getMsg());
        }
        return httpResult.getData();
    }
}
