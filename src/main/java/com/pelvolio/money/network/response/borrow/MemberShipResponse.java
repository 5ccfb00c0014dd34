/*
 * Holds the reply that MemberShipUseCase emits, with the "data" object mapped to a MemberShipBean.
 */
package com.pelvolio.money.network.response.borrow;

import com.pelvolio.money.bean.MemberShipBean;
import com.example.webdemo.model.NetworkResponse;
import com.google.gson.annotations.SerializedName;

public class MemberShipResponse extends NetworkResponse {

    /**
     * Gson leaves this field null when the key is missing.
     */
    @SerializedName("data")
    public MemberShipBean data;

}
