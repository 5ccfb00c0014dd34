/*
 * Posted by BorrowApi.borrowDetail; borrowOrderDetail sends its id as a query instead.
 */
package com.pelvolio.money.network.bean.requestbody;

/**
 * 借款详情：订单 id
 */
public class BorrowDetailBody {

    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
