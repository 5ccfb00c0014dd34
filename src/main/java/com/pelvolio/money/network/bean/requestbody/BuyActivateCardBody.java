/*
 * Body for BorrowApi.buyActivateCard, whose StringResult data is the payment page.
 */
package com.pelvolio.money.network.bean.requestbody;

/**
 * 购买激活卡：订单 id
 */
public class BuyActivateCardBody {

    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
