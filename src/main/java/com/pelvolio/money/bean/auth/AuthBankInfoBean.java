/*
 * Read-only model of the saved bank card, filled by Gson by field name. All four values are
 * strings and stay null when absent.
 */
package com.pelvolio.money.bean.auth;

/**
 * 收款银行卡信息: bank name, card number, bank code (activityCode) and bank id (bankNO).
 */
public class AuthBankInfoBean {
    private String bank;
    private String cardId;
    private String activityCode;
    private String bankNO;

    public String getBank() {
        return bank;
    }

    public String getCardId() {
        return cardId;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getBankNO() {
        return bankNO;
    }
}
