/*
 * Unchecked exception that carries only a message and no cause, for error results.
 */
package com.briroto.snacks.net;

/**
 *
 * 自定义错误结果
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
