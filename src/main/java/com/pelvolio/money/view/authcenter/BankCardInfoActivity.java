package com.pelvolio.money.view.authcenter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolio.R;
import com.pelvolio.money.bean.auth.AuthBankInfoBean;
import com.pelvolio.money.moduleview.auth.AuthBankInfoView;
import com.pelvolio.money.moduleview.auth.AuthUpdateBankInfoView;
import com.pelvolio.money.network.bean.requestbody.AuthEditBankInfoBody;
import com.pelvolio.money.presenter.AuthPresenter;
import com.common.lib_adapter.supportadapter.OnItemClickListener;
import com.dalranix.module_base.BaseActivity;
import com.dalranix.module_base.bean.SimpleStrItemBean;
import com.dalranix.module_base.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Form for the payout bank card. It loads the saved card, lets the user pick a bank from a fixed
 * local list, and submits the edit.
 */
public class BankCardInfoActivity extends BaseActivity implements AuthBankInfoView, AuthUpdateBankInfoView {
    private EditText etBankCard;
    private TextView tvBankName,tvBankMobile;
    private TextView tvSubmit;
    private LinearLayout llSubmit;

    private AuthPresenter mAuthPresenter;

    private String bankCode;
    private String bankId;
    private List<SimpleStrItemBean> bankNameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_info);
        initTitle();
        setTitle("收款银行卡");
        initView();
        setEvent();
        // Must exist before getBankInfo runs on the next line. The click handlers that use it can
        // only fire after onCreate returns.
        mAuthPresenter = new AuthPresenter(this);
        getBankInfo();
        getBankNameList();
    }

    private void initView() {
        etBankCard = findViewById(R.id.et_bank_card);
        tvBankName = findViewById(R.id.tv_bank_name);
        tvBankMobile = findViewById(R.id.tv_bank_mobile);
        tvSubmit = findViewById(R.id.tv_submit);
        llSubmit = findViewById(R.id.ll_submit);
        // Shows the user's stored mobile for display only. It is not put into the request body.
        tvBankMobile.setText(UserUtils.getMobile());

        // Authenticated users get no submit area.
        if(UserUtils.isAuth()){
            llSubmit.setVisibility(View.GONE);
        }else{
            llSubmit.setVisibility(View.VISIBLE);
        }
    }

    private void setEvent() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                submitBankInfo();

            }
        });
        tvBankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bankNameList is filled in onCreate, so it is non-null by the time this click can
                // run.
                showSimpleListDialog(bankNameList);
                // The callback is registered again on every open. A selection writes the name,
                // code and id together, so the three always describe the same list entry.
                setSimpleListCallBack(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, Object itemBean, int position) {
                        tvBankName.setText(((SimpleStrItemBean) itemBean).getContent());
                        bankCode = ((SimpleStrItemBean) itemBean).getCode();
                        bankId = ((SimpleStrItemBean) itemBean).getId();
                        closeDialog();
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, Object itemBean, int position) {
                        return false;
                    }
                });
            }
        });
    }

    private void submitBankInfo() {
        // Only emptiness is checked here. The card number gets no format check before it is sent.
        if(isEmpty(etBankCard.getText().toString())){
            showToast("请填写银行卡号");
        }else if(isEmpty(tvBankName.getText().toString())){
            showToast("请填写所属银行");
        }else {
            AuthEditBankInfoBody body = new AuthEditBankInfoBody();
            body.setBank(tvBankName.getText().toString());
            body.setCardId(etBankCard.getText().toString());
            // The entry's code is sent as activityCode and its id as bankNO. showBankInfo reads
            // them back the same way.
            body.setActivityCode(bankCode);
            body.setBankNO(bankId);

            mAuthPresenter.updateBankInfo(this,body);
        }

    }

    /**
     * 获取收款银行卡信息
     */
    private void getBankInfo() {
        mAuthPresenter.getBankInfo(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAuthPresenter.onDestoryPresenter();
    }

    @Override
    public void showBankInfo(AuthBankInfoBean bankInfo) {
        // When bankInfo is null, the fields stay empty and the title's right control is hidden.
        // Otherwise the saved values fill the form.
        if(isNull(bankInfo)){
            setRightVisible(false);
        }else {
            tvBankName.setText(bankInfo.getBank());
            etBankCard.setText(bankInfo.getCardId());
            // Restoring both keys means a resubmit without reopening the list still sends the
            // saved bank.
            bankCode = bankInfo.getActivityCode();
            bankId = bankInfo.getBankNO();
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
    public void iError(Throwable throwable) {
        showErrorMessage(throwable);
    }

    @Override
    public void updateSucc(String code) {
        // Only "100" shows the toast and closes the screen. Any other code leaves the form open
        // with no message.
        if("100".equals(code)){
            showToast("修改成功");
            finish();
        }
    }

    /**
     * 获取银行列表
     */
    private void getBankNameList() {
        // Built locally in a fixed order. Each entry pairs a display name with the id and code
        // that are submitted when it is chosen.
        bankNameList = new ArrayList<>();
        SimpleStrItemBean simpleStrItemBean = new SimpleStrItemBean();
        simpleStrItemBean.setId("801020000");
        simpleStrItemBean.setContent("中国工商银行 ");
        simpleStrItemBean.setCode("0102");
        bankNameList.add(simpleStrItemBean);

        simpleStrItemBean = new SimpleStrItemBean();
        simpleStrItemBean.setId("801030000");
        simpleStrItemBean.setContent("中国农业银行");
        simpleStrItemBean.setCode("0103");
        bankNameList.add(simpleStrItemBean);
        simpleStrItemBean = new SimpleStrItemBean();
        simpleStrItemBean.setId("801040000");
        simpleStrItemBean.setContent("中国银行");
        simpleStrItemBean.setCode("0104");
        bankNameList.add(simpleStrItemBean);

        simpleStrItemBean = new SimpleStrItemBean();
        simpleStrItemBean.setId("801050000");
        simpleStrItemBean.setContent("中国建设银行");
        simpleStrItemBean.setCode("0105");
        bankNameList.add(simpleStrItemBean);

        simpleStrItemBean = new SimpleStrItemBean();
        simpleStrItemBean.setId("801000000");
        simpleStrItemBean.setContent("中国邮政储蓄银行");
        simpleStrItemBean.setCode("0403");
        bankNameList.add(simpleStrItemBean);

        simpleStrItemBean = new SimpleStrItemBean();
        simpleStrItemBean.setId("804100000");
        simpleStrItemBean.setContent("平安银行");
        simpleStrItemBean.setCode("0307");
        bankNameList.add(simpleStrItemBean);

        simpleStrItemBean = new SimpleStrItemBean();
        simpleStrItemBean.setId("803050000");
        simpleStrItemBean.setContent("中国民生银行");
        simpleStrItemBean.setCode("0305");
        bankNameList.add(simpleStrItemBean);

        simpleStrItemBean = new SimpleStrItemBean();
        simpleStrItemBean.setId("803030000");
        simpleStrItemBean.setContent("中国光大银行");
        simpleStrItemBean.setCode("0303");
        bankNameList.add(simpleStrItemBean);

        simpleStrItemBean = new SimpleStrItemBean();
        simpleStrItemBean.setId("803020000");
        simpleStrItemBean.setContent("中信银行");
        simpleStrItemBean.setCode("0302");
        bankNameList.add(simpleStrItemBean);

        simpleStrItemBean = new SimpleStrItemBean();
        simpleStrItemBean.setId("803090000");
        simpleStrItemBean.setContent("兴业银行");
        simpleStrItemBean.setCode("0309");
        bankNameList.add(simpleStrItemBean);

        simpleStrItemBean = new SimpleStrItemBean();
        simpleStrItemBean.setId("803040000");
        simpleStrItemBean.setContent("华夏银行");
        simpleStrItemBean.setCode("0304");
        bankNameList.add(simpleStrItemBean);

        simpleStrItemBean = new SimpleStrItemBean();
        simpleStrItemBean.setId("803010000");
        simpleStrItemBean.setContent("交通银行");
        simpleStrItemBean.setCode("0301");
        bankNameList.add(simpleStrItemBean);

        simpleStrItemBean = new SimpleStrItemBean();
        simpleStrItemBean.setId("803080000");
        simpleStrItemBean.setContent("招商银行");
        simpleStrItemBean.setCode("0308");
        bankNameList.add(simpleStrItemBean);

    }
}
