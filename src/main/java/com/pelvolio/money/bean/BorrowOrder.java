/*
 * Read-only model of a loan record row, filled by Gson.
 */
package com.pelvolio.money.bean;

/**
 * 借款记录的一行；updateTime 为毫秒时间戳，orderStatus 为状态文字。
 */
public class BorrowOrder {

    private String id;
    private String loanAmount;
    /**
     * A primitive, so it reads 0 when the field is absent.
     */
    private long updateTime;
    private String orderStatus;

    public String getId() {
        return id;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
