/*
 * Holds the reply for an order detail looked up by id; BorrowOrderDetailUseCase gets it from
 * BorrowRepository.borrowOrderDetail.
 */
package com.pelvolio.money.network.response.borrow;

import com.pelvolio.money.bean.BorrowNewOrderDetailBean;
import com.example.webdemo.model.NetworkResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 订单详情
 * @package com.pelvolio.money.network.response.borrow
 */

public class BorrowOrderDetailResponse extends NetworkResponse {

    /**
     * Gson maps the "data" object here and leaves the field null if the key is absent.
     */
    @SerializedName("data")
    public BorrowNewOrderDetailBean data;
}
