/*
 * Read-only model of a credit-line row. It has no setters or constructor, so Gson fills its fields
 * by name and leaves absent ones null.
 */
package com.pelvolio.money.bean;

/**
 * 额度列表的一行：一次申请得到的额度，status 为 BorrowUtils.getBorrowStatus 的状态码（1-6），
 * 提现后 order 为它的订单。
 */
public class BorrowActivateItemBean {

    private String id;
    private String amount;
    private String status;
    private String orderStatus;
    private String describ;
    private String circle;
    private String count;
    /**
     * A nested object that Gson reads as a BorrowOrderDetailBean; it is null when the server sends
     * none.
     */
    private BorrowOrderDetailBean order;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getDescrib() {
        return describ;
    }

    public String getCircle() {
        return circle;
    }

    public String getCount() {
        return count;
    }

    public BorrowOrderDetailBean getOrder() {
        return order;
    }
}
