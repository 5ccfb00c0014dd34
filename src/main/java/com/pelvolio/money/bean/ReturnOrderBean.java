/*
 * Read-only model of an order awaiting repayment, filled by Gson; the amounts stay strings, as the
 * server sends them.
 */
package com.pelvolio.money.bean;

/**
 * 待还款的订单：repayTime 为还款日（毫秒时间戳），金额均为文字。
 */
public class ReturnOrderBean {

    /**
     * id and repayTime are primitives, so each one reads 0 when the server leaves it out.
     */
    private int id;
    private long repayTime;
    private String desc;
    private String totalRepayment;
    private String capital;
    private String interest;
    private String fees;

    public int getId() {
        return id;
    }

    public long getRepayTime() {
        return repayTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getTotalRepayment() {
        return totalRepayment;
    }

    public String getCapital() {
        return capital;
    }

    public String getInterest() {
        return interest;
    }

    public String getFees() {
        return fees;
    }
}
