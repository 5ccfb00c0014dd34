/*
 * Gson maps the apply-withdraw reply into this class, and BorrowApplyWithdrawUseCase emits it with
 * its payload under one field.
 */
package com.pelvolio.money.network.response.borrow;

import com.pelvolio.money.network.bean.result.BorrowMoneyApplyWithdrawResult;
import com.example.webdemo.model.NetworkResponse;
import com.google.gson.annotations.SerializedName;

public class BorrowMoneyApplyWithdrawResponse extends NetworkResponse {

    /**
     * Withdraw result read from key "data".
     */
    @SerializedName("data")
    public BorrowMoneyApplyWithdrawResult data;
}
