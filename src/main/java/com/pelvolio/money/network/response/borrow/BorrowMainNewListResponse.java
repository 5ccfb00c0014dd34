/*
 * Holds a reply whose "data" payload is a plain JSON array of strings.
 */
package com.pelvolio.money.network.response.borrow;

import com.example.webdemo.model.NetworkResponse;
import com.google.gson.annotations.SerializedName;

public class BorrowMainNewListResponse extends NetworkResponse {

    /**
     * Gson fills this array in the order of the JSON elements.
     */
    @SerializedName("data")
    public String[] data;
}
