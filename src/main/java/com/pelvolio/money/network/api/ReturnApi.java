/*
 * Single Retrofit GET for the orders awaiting repayment; ReturnRepository wraps it and
 * ReturnOrderListUseCase runs it.
 */
package com.pelvolio.money.network.api;

import com.pelvolio.money.network.response.mreturn.ReturnOrderListReponse;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface ReturnApi {

    /** 待还款的订单 */
    @GET("/api/loans/repay/list")
    Observable<ReturnOrderListReponse> getReturnOrderList();
}
