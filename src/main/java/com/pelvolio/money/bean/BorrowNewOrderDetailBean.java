/*
 * Holds a borrow order's detail as plain data: an integer order status, a list of timeline entries
 * and a block of amount and time strings. Each is reached through getters and setters that do no
 * checks. Both nested types are inner (non-static) classes, so each Schedule or ContentExtras
 * instance is bound to an enclosing BorrowNewOrderDetailBean and must be created through one.
 * Schedule can turn its text status label back into a numeric code string.
 */
package com.pelvolio.money.bean;

import java.util.List;

public class BorrowNewOrderDetailBean {

    /**
     * Order status as an int; this class gives its values no meaning, and it defaults to 0 when
     * never set.
     */
    private int orderStauts;
    /**
     * Timeline entries in list order; null until set, and the reference given to the setter is
     * stored and returned as is.
     */
    private List<Schedule> schedules;
    private ContentExtras extras;

    public int getOrderStauts() {
        return orderStauts;
    }

    public void setOrderStauts(int orderStauts) {
        this.orderStauts = orderStauts;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<Schedule> schedules) {
        this.schedules = schedules;
    }

    public ContentExtras getExtras() {
        return extras;
    }

    public void setExtras(ContentExtras extras) {
        this.extras = extras;
    }

    /**
     * One timeline entry made of a text status label, a long time value and a description; this
     * class does not fix the time's unit.
     */
    public class Schedule {

        private String status;
        private long time;
        private String desc;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Maps the six status labels to the codes "1" through "6", in the same order that
         * BorrowOrderDetailBean.getOrderStatus maps codes to labels, so the two are inverses.
         * Matching is exact, and the literal is the receiver of equals, so a null status is
         * handled. Like any unknown label, null yields an empty string. For example, the fourth
         * label checked yields "4".
         */
        public String getStatusCode() {
            if ("待激活".equals(status)) {
                return "1";
            } else if ("待提现".equals(status)) {
                return "2";
            } else if ("待放款".equals(status)) {
                return "3";
            } else if ("待还款".equals(status)) {
                return "4";
            } else if ("已逾期".equals(status)) {
                return "5";
            } else if ("已还款".equals(status)) {
                return "6";
            }
            return "";
        }
    }

    /**
     * Amounts, day counts and times kept as raw strings; nothing here parses or validates them, so
     * callers must convert them and handle null or malformed values themselves.
     */
    public class ContentExtras {

        private String amount;
        private String loanDays;
        private String lendAmount;
        private String paymentAmount;
        private String loanAmount;
        private String lendTime;
        private String bank;
        private String interest;
        private String overdueDelayPayment;
        private String applyTime;
        private String loanTime;
        private String overdueDay;
        private String paymentTime;

        public String getLoanDays() {
            return loanDays;
        }

        public void setLoanDays(String loanDays) {
            this.loanDays = loanDays;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getLendAmount() {
            return lendAmount;
        }

        public void setLendAmount(String lendAmount) {
            this.lendAmount = lendAmount;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public void setPaymentAmount(String paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public String getLendTime() {
            return lendTime;
        }

        public void setLendTime(String lendTime) {
            this.lendTime = lendTime;
        }

        public String getOverdueDelayPayment() {
            return overdueDelayPayment;
        }

        public void setOverdueDelayPayment(String overdueDelayPayment) {
            this.overdueDelayPayment = overdueDelayPayment;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getLoanTime() {
            return loanTime;
        }

        public void setLoanTime(String loanTime) {
            this.loanTime = loanTime;
        }

        public String getInterest() {
            return interest;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public String getOverdueDay() {
            return overdueDay;
        }

        public void setOverdueDay(String overdueDay) {
            this.overdueDay = overdueDay;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public void setPaymentTime(String paymentTime) {
            this.paymentTime = paymentTime;
        }
    }
}
