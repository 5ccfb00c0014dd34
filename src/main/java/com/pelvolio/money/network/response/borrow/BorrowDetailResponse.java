/*
 * Gson reads the reply for the borrow detail request into this class, with the order detail
 * payload placed in one field.
 */
package com.pelvolio.money.network.response.borrow;

import com.pelvolio.money.bean.BorrowOrderDetailBean;
import com.example.webdemo.model.NetworkResponse;
import com.google.gson.annotations.SerializedName;

public class BorrowDetailResponse extends NetworkResponse {

    /**
     * Order detail payload under JSON key "data".
     */
    @SerializedName("data")
    public BorrowOrderDetailBean data;
}
