/*
 * Lets the user choose how to repay an order; the order id and the amount arrive as intent extras.
 * The Alipay row opens a description page at the base API URL plus "/zfb". The bank row asks
 * AuthPresenter for the bound card, and the answer comes back through the AuthBankInfoView
 * callbacks. showBankInfo then opens a confirm dialog for the amount. The screen closes when
 * EventBus delivers EVENT_FUYOU_PAYMENT_SUCCESS, which MWebViewActivity posts on its
 * payment-success link.
 */
package com.pelvolio.money.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvolio.R;
import com.pelvolio.money.bean.auth.AuthBankInfoBean;
import com.pelvolio.money.moduleview.auth.AuthBankInfoView;
import com.pelvolio.money.presenter.AuthPresenter;
import com.pelvolio.money.utils.BorrowNavigation;
import com.pelvolio.money.widget.dialog.PaymentConfirmDialog;
import com.dalranix.module_base.BaseActivity;
import com.dalranix.module_base.bean.eventbus.MessageEvent;
import com.dalranix.module_base.network.BaseApiUrl;
import com.dalranix.module_base.utils.EventBusUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPayMethodActivity extends BaseActivity implements AuthBankInfoView {

    private PaymentConfirmDialog mPaymentConfirmDialog;
    private AuthPresenter mAuthPresenter;

    private String orderId;
    private String payAmount;

    private RelativeLayout rlAliPay;
    private RelativeLayout rlPayOfBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay_method);

        EventBusUtils.register(this);

        // The dialog is built once here and reused each time bank info arrives.
        mPaymentConfirmDialog = new PaymentConfirmDialog(getActivity());

        initTitle();
        setTitle("还款");

        // Neither extra is checked; a missing one stays null and is passed to the dialog as it is.
        orderId = getIntent().getStringExtra("orderId");
        payAmount = getIntent().getStringExtra("payAmount");

        rlPayOfBank = findViewById(R.id.rl_payment_of_bank);
        rlAliPay = findViewById(R.id.rl_alipay);

        rlAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BorrowNavigation.navigationAlipayReturnTypeDesc(getActivity(), BaseApiUrl.getBaseUrl() + "/zfb");
            }
        });

        rlPayOfBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBankInfo();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The presenter exists only after the bank row has been clicked, hence the check before
        // releasing it.
        if(mAuthPresenter != null) {
            mAuthPresenter.onDestoryPresenter();
        }
    }

    // 获取银行卡信息
    private void getBankInfo() {
        // Built on the first click and reused after that; every click still sends a new request.
        if(isNull(mAuthPresenter)) {
            mAuthPresenter = new AuthPresenter(getActivity());
        }
        mAuthPresenter.getBankInfo(this);
    }

    @Override
    public void showBankInfo(AuthBankInfoBean bankInfo) {
        hideLoading();
        // The confirm dialog opens only when isNull(bankInfo) is false; loading is hidden either
        // way.
        if(!isNull(bankInfo)) {
            // Example: bank "X" with card "1234" is shown as "X（1234）" with full-width brackets; 2
            // and orderId are passed on unchanged.
            mPaymentConfirmDialog.showPaymentInfo(payAmount, "还款总额", bankInfo.getBank() + "（" + bankInfo.getCardId() + "）", 2, orderId);
        }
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
        // The error message is shown first, and only then does the loading indicator close.
        showErrorMessage(e);
        hideLoading();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Every other event type is ignored.
        if (event.getEventType() == MessageEvent.EVENT_FUYOU_PAYMENT_SUCCESS) {
            finish();
        }
    }
}
