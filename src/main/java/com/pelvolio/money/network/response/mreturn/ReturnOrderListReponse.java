/*
 * Holds a repayment record list reply, in which Gson turns the JSON "data" array into
 * ReturnOrderBean items.
 */
package com.pelvolio.money.network.response.mreturn;

import com.pelvolio.money.bean.ReturnOrderBean;
import com.example.webdemo.model.NetworkResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 还款记录
 * @package com.pelvolio.money.network.response.mreturn
 */

public class ReturnOrderListReponse extends NetworkResponse {

    /**
     * Items keep the JSON array order; the field is null, not empty, when the key is absent.
     */
    @SerializedName("data")
    public List<ReturnOrderBean> data;
}
