/*
 * Holds a borrow history reply, in which the JSON "data" array becomes a list of BorrowOrder
 * entries.
 */
package com.pelvolio.money.network.response.borrow;

import com.pelvolio.money.bean.BorrowOrder;
import com.example.webdemo.model.NetworkResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BorrowHistoryResponse extends NetworkResponse {

    /**
     * This is null, not an empty list, when the key is absent.
     */
    @SerializedName("data")
    public List<BorrowOrder> data;

}
