/*
 * Holds one borrow order record as plain fields: an int id plus strings for the user, amounts,
 * loan days, interest, bank card, times and status. Each field is set and read through unchecked
 * accessors. Values are stored as given, so amounts and times stay text and any parsing is left to
 * callers. getOrderStatus turns the numeric status code into a display label.
 */
package com.pelvolio.money.bean;

public class BorrowOrderDetailBean {

    /**
     * The only numeric field; it defaults to 0 when never set, which cannot be told apart from a
     * real id of 0.
     */
    private int id;
    private String userId;
    private String userQuoteId;
    /**
     * This and the other amount fields are text, not numbers, so no rounding or overflow happens
     * in this class.
     */
    private String amount;
    private String loanDays;
    private String consumptionType;
    private String interest;
    private String applyTime;
    private String bankCardId;
    private String lendTime;
    private String loanTime;
    private String lendAmount;
    private String overdueDay;
    private String overdueDelayPayment;
    private String paymentTime;
    private String paymentAmount;
    /**
     * Kept as a string; this class does not interpret the urgent flag or link it to urgentId.
     */
    private String isUrgent;
    private String urgentId;
    /**
     * Status code as text; getOrderStatus reads it and expects "1" to "6".
     */
    private String status;
    private String createTime;
    private String updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserQuoteId() {
        return userQuoteId;
    }

    public void setUserQuoteId(String userQuoteId) {
        this.userQuoteId = userQuoteId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLoanDays() {
        return loanDays;
    }

    public void setLoanDays(String loanDays) {
        this.loanDays = loanDays;
    }

    public String getConsumptionType() {
        return consumptionType;
    }

    public void setConsumptionType(String consumptionType) {
        this.consumptionType = consumptionType;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getLendTime() {
        return lendTime;
    }

    public void setLendTime(String lendTime) {
        this.lendTime = lendTime;
    }

    public String getLoanTime() {
        return loanTime;
    }

    public void setLoanTime(String loanTime) {
        this.loanTime = loanTime;
    }

    public String getLendAmount() {
        return lendAmount;
    }

    public void setLendAmount(String lendAmount) {
        this.lendAmount = lendAmount;
    }

    public String getOverdueDay() {
        return overdueDay;
    }

    public void setOverdueDay(String overdueDay) {
        this.overdueDay = overdueDay;
    }

    public String getOverdueDelayPayment() {
        return overdueDelayPayment;
    }

    public void setOverdueDelayPayment(String overdueDelayPayment) {
        this.overdueDelayPayment = overdueDelayPayment;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getIsUrgent() {
        return isUrgent;
    }

    public void setIsUrgent(String isUrgent) {
        this.isUrgent = isUrgent;
    }

    public String getUrgentId() {
        return urgentId;
    }

    public void setUrgentId(String urgentId) {
        this.urgentId = urgentId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    /**
     * Maps status "1" to "6" onto the six labels by exact string comparison, so "05", " 5" or a
     * null status all fall through to an empty string. For example, status "5" returns the fifth
     * label. The labels are the same ones Schedule.getStatusCode in BorrowNewOrderDetailBean maps
     * back, so a label from here round-trips to the same code.
     */
    public String getOrderStatus() {
        if ("1".equals(status)) {
            return "待激活";
        } else if ("2".equals(status)) {
            return "待提现";
        } else if ("3".equals(status)) {
            return "待放款";
        } else if ("4".equals(status)) {
            return "待还款";
        } else if ("5".equals(status)) {
            return "已逾期";
        } else if ("6".equals(status)) {
            return "已还款";
        }
        return "";
    }
}
