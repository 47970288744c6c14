/*
 * Envelope Gson fills from each reply: a status code, a message and the typed data payload.
 */
package com.briroto.snacks.net;

/**
 * 服务器返回的统一格式：code == 200 表示成功
 */
public class HttpResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
