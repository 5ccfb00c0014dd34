/*
 * Confirms a payment whose amount, description and type text arrive as intent extras, then starts
 * it. The "payType" extra chooses the presenter call in payMember: 0 pays the member fee, 1 buys
 * the urgent card for orderId and 2 repays orderId. The presenter is created on the first tap and
 * reports back through PayMemberView. paymentResult opens the returned URL in a web view and
 * closes this screen, while iError hides the progress and shows the error.
 */
package com.pelvolio.money.view.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvolio.R;
import com.pelvolio.money.moduleview.payment.PayMemberView;
import com.pelvolio.money.presenter.PaymentPresenter;
import com.pelvolio.money.utils.BorrowNavigation;
import com.dalranix.module_base.BaseActivity;

public class PaymentConfirmActivity extends BaseActivity implements PayMemberView {

    private TextView tvCancel;
    private TextView tvPaymentAmount;
    private TextView tvPaymentInfo;
    private TextView tvPaymentType;
    private Button btnPayment;
    private PaymentPresenter mPaymentPresenter;
    /**
     * Stays 0 when the extra is missing, which selects the member-fee payment.
     */
    private int payType = 0;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
        tvPaymentAmount = findViewById(R.id.tv_payment_amount);
        tvPaymentInfo = findViewById(R.id.tv_payment_info);
        tvPaymentType = findViewById(R.id.tv_payment_type);
        btnPayment = findViewById(R.id.btn_payment);

        tvPaymentAmount.setText(getIntent().getStringExtra("amount"));
        tvPaymentInfo.setText(getIntent().getStringExtra("info"));
        tvPaymentType.setText(getIntent().getStringExtra("type"));

        // orderId is read alongside it and used only for payType 1 and 2.
        payType = getIntent().getIntExtra("payType", 0);
        orderId = getIntent().getStringExtra("orderId");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMember();
            }
        });

    }

    /**
     * 调起支付
     */
    private void payMember() {
        if (isNull(mPaymentPresenter)) {
            mPaymentPresenter = new PaymentPresenter(getActivity());
        }

        // A payType other than 0, 1 or 2 makes the tap do nothing beyond creating the presenter.
        if (payType == 0) {
            mPaymentPresenter.payMember(this);//支付费用 membercard
        } else if (payType == 1) {
            mPaymentPresenter.buyUrgentCard(this, orderId);//购买急速绿色通道
        } else if (payType == 2) {
            mPaymentPresenter.repayAmount(this, orderId); //还款
        }

    }

    @Override
    public void paymentResult(String loadUrl) {
        BorrowNavigation.navigationLoadDataWebView(this, loadUrl, "支付");
        // finish runs after the web view is opened, so going back from the payment page skips this
        // confirm screen.
        finish();
    }

    @Override
    public void showLoading() {
        loadProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
    }

    @Override
    public void iError(Throwable e) {
        hideLoading();
        showErrorMessage(e);
    }

}
