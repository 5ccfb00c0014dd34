/*
 * Exception built from a NetworkResponse whose code signals failure; it carries the server code so
 * callers such as BaseActivity can branch on it.
 */
package com.example.webdemo.exception;

import com.example.webdemo.model.NetworkResponse;

/**
 * ResponseException response错误处理
 */
public class ResponseException extends Exception {
    private static final int ERROR_TOKEN = -10;

    private static final String TAG = "ResponseException";
    /**
     * 服务器错误码
     */
    private final int mStatusCode;
    /**
     * 错误信息
     */
    private final String mMessage;

    public ResponseException(NetworkResponse response) {
        // Code and msg are copied once, so later changes to the response do not affect this
        // exception; getMessage returns the same msg.
        super(response.getMsg());
        mStatusCode = response.getCode();
        mMessage = response.getMsg();
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
