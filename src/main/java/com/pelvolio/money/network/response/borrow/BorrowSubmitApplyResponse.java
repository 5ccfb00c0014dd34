/*
 * Holds the reply to a submitted borrow application; Gson maps its payload to a
 * BorrowSubmitApplyResult for BorrowSubmitApplyUseCase.
 */
package com.pelvolio.money.network.response.borrow;

import com.pelvolio.money.network.bean.result.BorrowSubmitApplyResult;
import com.example.webdemo.model.NetworkResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 提交申请
 * @package com.pelvolio.money.network.response.borrow
 */

public class BorrowSubmitApplyResponse extends NetworkResponse {
    /**
     * Gson fills this from the JSON key "data"; it is null when that key is absent.
     */
    @SerializedName("data")
    public BorrowSubmitApplyResult data;
}
