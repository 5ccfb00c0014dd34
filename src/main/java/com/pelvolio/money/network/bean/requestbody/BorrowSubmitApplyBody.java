/*
 * Body for BorrowApi.submitBorrowApply. amount, loanDays and consumptionType are all strings, so
 * numbers are formatted before they are set.
 */
package com.pelvolio.money.network.bean.requestbody;

/**
 * 提交借款申请
 */
public class BorrowSubmitApplyBody {

    private String amount;
    private String loanDays;
    private String consumptionType;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLoanDays(String loanDays) {
        this.loanDays = loanDays;
    }

    public void setConsumptionType(String consumptionType) {
        this.consumptionType = consumptionType;
    }
}
