/*
 * Write-only body for AuthApi.updateBankInfo, serialized as the POST /api/auth/bank payload. It
 * has setters only, so the caller fills each field before the request is built.
 */
package com.pelvolio.money.network.bean.requestbody;

/**
 * 绑定银行卡的请求体
 */
public class AuthEditBankInfoBody {
    private String bank;
    private String cardId;
    private String activityCode;
    private String bankNO;

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setBankNO(String bankNO) {
        this.bankNO = bankNO;
    }
}
