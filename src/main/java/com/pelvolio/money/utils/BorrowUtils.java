/*
 * Works out simple loan interest as daily rate × principal × days, rounded half-up to two
 * decimals, with overloads for a double and an int principal. It also maps status codes "1" to "6"
 * to display labels. For example, 0.0005 × 1234 × 7 = 4.319, which is returned as 4.32.
 */
package com.pelvolio.money.utils;

import android.util.Log;

import java.math.BigDecimal;

public class BorrowUtils {

    public static float countInsterest(double dayrate, double moneys, int days) {
        Log.d("BorrowUtils","rate: "+dayrate+",moneys: "+moneys+",days: "+days);
        // The product is cast to float before the BigDecimal is built, so the rounding works on
        // the float's binary value. floatValue then returns the nearest float, not an exact
        // two-decimal number.
        float insterest = (float) (dayrate*moneys*days);
        BigDecimal b = new BigDecimal(insterest);
        return b.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * The int-principal overload multiplies in a different order, but otherwise it rounds the same
     * way.
     */
    public static float countInsterest(double dayrate,  int moneys, int days) {
        Log.d("BorrowUtils","rate: "+dayrate+",moneys: "+moneys+",days: "+days);
        float insterest = (float) (moneys * dayrate * days);
        BigDecimal b = new BigDecimal(insterest);
        return b.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Labels: 1 awaiting activation, 2 awaiting withdrawal, 3 awaiting disbursement, 4 awaiting
     * repayment, 5 overdue, 6 repaid. Calling equals on the literal keeps a null tag from
     * throwing.
     */
    public static String getBorrowStatus(String tag) {
        if("1".equals(tag)) {
            return "待激活";
        } else if("2".equals(tag)) {
            return "待提现";
        } else if("3".equals(tag)) {
            return "待放款";
        } else if("4".equals(tag)) {
            return "待还款";
        } else if("5".equals(tag)) {
            return "已逾期";
        } else if("6".equals(tag)) {
            return "已还款";
        }
        // Any other tag, including null or an empty string, gives an empty label.
        return "";
    }
}
