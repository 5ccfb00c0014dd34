/*
 * Shows a loan application for the user to confirm, using the amount, day count and purpose passed
 * in the intent, and loads the user's bank card through AuthPresenter as soon as the screen is
 * created. Submitting sends those same three strings to BorrowPresenter, which is created on first
 * use. The activity implements both presenters' view interfaces and receives their callbacks. A
 * result with an id moves on to the evaluation progress screen with the returned amount and closes
 * this one. A response exception with status 111 opens the auth center instead. onDestroy releases
 * whichever presenters exist.
 */
package com.pelvolio.money.view.borrow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolio.R;
import com.pelvolio.money.bean.auth.AuthBankInfoBean;
import com.pelvolio.money.moduleview.auth.AuthBankInfoView;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowSubmitApplyView;
import com.pelvolio.money.network.bean.requestbody.BorrowSubmitApplyBody;
import com.pelvolio.money.network.bean.result.BorrowSubmitApplyResult;
import com.pelvolio.money.presenter.AuthPresenter;
import com.pelvolio.money.presenter.BorrowPresenter;
import com.pelvolio.money.utils.BorrowNavigation;
import com.pelvolio.money.utils.BorrowUtils;
import com.example.webdemo.exception.ErrorBundle;
import com.example.webdemo.exception.ResponseException;
import com.dalranix.module_base.BaseActivity;

public class BorrowApplyConfirmActivity extends BaseActivity implements BorrowSubmitApplyView , AuthBankInfoView{
    private TextView tv_borrow_moneys;
    private TextView tv_borrow_days;
    private TextView tv_use_type;
    private TextView tv_interest;
    private TextView tvSubmit;
    private TextView tvBorrowAgreement;
    private BorrowPresenter mBorrowPresenter;
    private AuthPresenter mAuthPresenter;

    private TextView tvLendDate;
    private TextView tvLendAmount;
    private TextView tvBankId;
    private TextView tvBankName;

    private String amount;
    private String loanDays;
    private String consumptionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_apply_confirm);
        // Must run before initView, which writes these three extras straight into the views and
        // parses two of them.
        getIntentData();
        initTitle();
        setTitle("申请确认");
        // initView parses amount and loanDays, so a missing or non-numeric extra throws here and
        // the screen never opens.
        initView();
        setEvent();
        // The auth presenter is created here rather than lazily, because getBankInfo runs right
        // after and needs it.
        mAuthPresenter = new AuthPresenter(this);
        getBankInfo();
    }

    private void getIntentData() {
        amount = getIntent().getStringExtra("amount");
        loanDays = getIntent().getStringExtra("loanDays");
        consumptionType = getIntent().getStringExtra("consumptionType");

    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        tv_borrow_moneys = findViewById(R.id.tv_borrow_moneys);
        tv_borrow_days = findViewById(R.id.tv_borrow_days);
        tv_use_type = findViewById(R.id.tv_use_type);
        tv_interest = findViewById(R.id.tv_interest);
        tvSubmit = findViewById(R.id.tv_submit);
        tvBorrowAgreement = findViewById(R.id.tv_borrow_agreement);
        tvLendDate = findViewById(R.id.tv_lend_date);
        tvLendAmount = findViewById(R.id.tv_lend_amount);
        tvBankId = findViewById(R.id.tv_bank_card);
        tvBankName = findViewById(R.id.tv_bank_name);

        tv_borrow_moneys.setText(amount);
        tv_borrow_days.setText(loanDays);
        tv_use_type.setText(consumptionType);
        // daily interest rate of 0.1%
        tv_interest.setText(BorrowUtils.countInsterest(0.001, Double.parseDouble(amount), Integer.parseInt(loanDays))+"元");
        tvLendDate.setText(loanDays);
        // Unlike the line above, this parses amount as an int, so the amount string must be a
        // whole number or parseInt throws.
        int principal = Integer.parseInt(amount);
        // The total shown is the principal combined with the same interest figure as above, but
        // computed from the int principal.
        tvLendAmount.setText(principal +  BorrowUtils.countInsterest(0.001,Integer.parseInt(amount),Integer.parseInt(loanDays))+"");
    }

    private void setEvent() {
        tvBorrowAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BorrowNavigation.navigationBorrowAgreement(BorrowApplyConfirmActivity.this);
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBorrowApply();
            }
        });
    }

    /**
     * The presenter is only built on the first submit, when isNull reports it absent. onDestroy
     * uses the same check, so nothing is released if no submit happened.
     */
    private void submitBorrowApply(){
        if (isNull(mBorrowPresenter)){
            mBorrowPresenter = new BorrowPresenter(getActivity());
        }
        BorrowSubmitApplyBody body = new BorrowSubmitApplyBody();
        body.setAmount(amount);
        body.setLoanDays(loanDays);
        body.setConsumptionType(consumptionType);

        // The activity is passed as the BorrowSubmitApplyView, so the outcome arrives in
        // applyResult or iError.
        mBorrowPresenter.submitApplyBorrow(this , body);
    }

    private void getBankInfo(){
        mAuthPresenter.getBankInfo(this);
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
        // hideLoading runs first so the progress indicator is closed before the error is shown.
        showErrorMessage(e);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isNull(mBorrowPresenter)){
            mBorrowPresenter.onDestoryPresenter();
        }
        if (!isNull(mAuthPresenter)){
            mAuthPresenter.onDestoryPresenter();
        }
    }

    @Override
    public void showErrorMessage(ErrorBundle errorBundle) {
        super.showErrorMessage(errorBundle);
        // Only response exceptions are checked; any other failure just shows the base error
        // message and keeps the user on this screen.
        if (errorBundle.getException() instanceof ResponseException) {
            if(111 == ((ResponseException)errorBundle.getException()).getStatusCode()) {
                BorrowNavigation.navigationAuthCenter(getActivity());
                finish();
            }
        }
    }
    @Override
    public void applyResult(BorrowSubmitApplyResult result) {
        hideLoading();
        // A null result or an empty id is treated as a failed application: the screen stays open,
        // so the user can submit again.
        if (result == null || isEmpty(result.getId())){
            showToast("申请异常");
        }else{
            showToast("申请成功");
            // The amount passed on comes from the server result, not from the intent extra shown
            // on screen.
            BorrowNavigation.navigationEvaluateProgessActivity(this , result.getAmount());
            finish();
        }
    }

    @Override
    public void showBankInfo(AuthBankInfoBean bankInfo) {
        // If the bank info is null, the bank views keep their layout defaults.
        if (!isNull(bankInfo)){
            tvBankName.setText(bankInfo.getBank());
            tvBankId.setText(bankInfo.getCardId());
        }
    }
}
