/*
 * Body for BorrowApi.applyWithdraw, carrying only the chosen quoteId.
 */
package com.pelvolio.money.network.bean.requestbody;

/**
 * 申请提现：额度 id
 */
public class BorrowApplyWithdrawBody {

    private String quoteId;

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }
}
