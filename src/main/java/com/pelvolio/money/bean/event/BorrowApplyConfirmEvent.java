/*
 * Carries an amount string and an integer eventWhat code between callers; this class gives the
 * code no meaning, and it defaults to 0.
 */
package com.pelvolio.money.bean.event;

public class BorrowApplyConfirmEvent {
    private String amount;
    private int eventWhat;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getEventWhat() {
        return eventWhat;
    }

    public void setEventWhat(int eventWhat) {
        this.eventWhat = eventWhat;
    }
}
