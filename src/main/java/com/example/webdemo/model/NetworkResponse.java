/*
 * Base of the response models that Gson fills from the server's code and msg fields.
 */
package com.example.webdemo.model;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every server answer: {"code": 0 on success, "msg": ..., "data": ...};
 * each *Response / *Result subclass adds its own data field.
 */
public class NetworkResponse {

    /**
     * Gson leaves this at 0 when the answer has no code field.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
