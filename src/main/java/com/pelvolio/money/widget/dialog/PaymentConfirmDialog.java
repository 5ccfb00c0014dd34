package com.pelvolio.money.widget.dialog;

import android.app.Activity;

import com.pelvolio.money.utils.BorrowNavigation;

/**
 * 支付确认：打开（对话框样式的）PaymentConfirmActivity
 */
public class PaymentConfirmDialog {
    private Activity mActivity;

    public PaymentConfirmDialog(Activity activity) {
        mActivity = activity;
    }

    /**
     * @param amount  支付金额
     * @param type    支付类型（显示文字）
     * @param info    银行卡信息
     * @param payType 0 会员费, 1 急速通道, 2 还款
     * @param orderId 订单id
     */
    public void showPaymentInfo(String amount, String type, String info, int payType, String orderId) {
        BorrowNavigation.navigationPaymentConfirmActivity(mActivity, payType, orderId, amount, info, type);
    }
}
