/*
 * Retrofit GET endpoints for loan payment actions, each returning an RxJava Observable of
 * StringResult; where an order is involved its id is sent as the orderId query parameter.
 */
package com.dalranix.module_base.network.payment;

import com.dalranix.module_base.network.StringResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PayApi {

    /**
     * 紧急放款
     */
    @GET("/api/loans/urgent/pay")
    Observable<StringResult> buyUrgentAmount(@Query("orderId") String orderId);

    /**
     * 下单支付会员费
     */
    @GET("/api/loans/member/pay")
    Observable<StringResult> payMember();

    /**
     * 还款下单
     */
    @GET("/api/loans/repay/custom")
    Observable<StringResult> repayAmount(@Query("orderId") String orderId);

}
