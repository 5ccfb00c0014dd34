/*
 * Gson turns the JSON reply's "data" object into a BorrowActivateInfoResult, alongside whatever
 * NetworkResponse itself declares.
 */
package com.pelvolio.money.network.response.borrow;

import com.pelvolio.money.network.bean.result.BorrowActivateInfoResult;
import com.example.webdemo.model.NetworkResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 激活信息
 */
public class BorrowActivateInfoResponse extends NetworkResponse {

    /**
     * Stays null when the reply has no "data" key.
     */
    @SerializedName("data")
    public BorrowActivateInfoResult data;
}
