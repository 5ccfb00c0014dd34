package com.pelvolio.money.view.authcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelvolio.R;
import com.pelvolio.money.moduleview.auth.AuthIsAuthView;
import com.pelvolio.money.presenter.AuthPresenter;
import com.pelvolio.money.utils.BorrowNavigation;
import com.dalranix.module_base.BaseActivity;
import com.dalranix.module_base.bean.eventbus.MessageEvent;
import com.dalranix.module_base.utils.EventBusUtils;
import com.dalranix.module_base.utils.UserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Hub screen that links to the four info forms. The submit area is offered only while the user is
 * not yet authenticated.
 */
@Route(path = "/app/auth/center")
public class AuthCenterActivity extends BaseActivity implements View.OnClickListener, AuthIsAuthView {

    private RelativeLayout layoutPersonInfo, layoutIdentityInfo, layoutBankCardInfo, layoutContactInfo;
    private LinearLayout llAuthSubmit,llHint1,llHint2,llHint3,llHint4;
    private TextView tvSubmitAuth, tvPrivacy;
    private CheckBox cbAuth;

    private AuthPresenter mAuthPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_center);
        mAuthPresenter = new AuthPresenter(this);
        initTitle();
        setTitle("认证中心");

        initView();
        setEvent();

        // The stored auth flag sets the starting layout. isAuthEnd later toggles these same five
        // views, so any view added here must be added there as well.
        if(UserUtils.isAuth()){
            llAuthSubmit.setVisibility(View.GONE);
            llHint1.setVisibility(View.GONE);
            llHint2.setVisibility(View.GONE);
            llHint3.setVisibility(View.GONE);
            llHint4.setVisibility(View.GONE);
        }else{
            llAuthSubmit.setVisibility(View.VISIBLE);
            llHint1.setVisibility(View.VISIBLE);
            llHint2.setVisibility(View.VISIBLE);
            llHint3.setVisibility(View.VISIBLE);
            llHint4.setVisibility(View.VISIBLE);

        }
    }

    private void initView() {
        layoutPersonInfo = findViewById(R.id.layout_person_info);
        layoutIdentityInfo = findViewById(R.id.layout_identity_info);
        layoutBankCardInfo = findViewById(R.id.layout_bank_card_info);
        layoutContactInfo = findViewById(R.id.layout_contact_info);
        llAuthSubmit = findViewById(R.id.ll_auth_submit);
        tvSubmitAuth = findViewById(R.id.tv_submit);
        cbAuth = findViewById(R.id.cb_auth);
        llHint1 = findViewById(R.id.ll_hint1);
        llHint2 = findViewById(R.id.ll_hint2);
        llHint3 = findViewById(R.id.ll_hint3);
        llHint4 = findViewById(R.id.ll_hint4);
        tvPrivacy = findViewById(R.id.tv_privacy);
    }

    private void setEvent() {
        layoutPersonInfo.setOnClickListener(this);
        layoutIdentityInfo.setOnClickListener(this);
        layoutBankCardInfo.setOnClickListener(this);
        layoutContactInfo.setOnClickListener(this);
        tvSubmitAuth.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_person_info:
                //个人信息
                BorrowNavigation.navigationPersonInfo(this);
                break;
            case R.id.layout_identity_info:
                //身份信息
                BorrowNavigation.navigationIdentityInfo(this);
                break;
            case R.id.layout_bank_card_info:
                //收款银行卡
                BorrowNavigation.navigationBankCardInfo(this);
                break;
            case R.id.layout_contact_info:
                //联系人信息
                BorrowNavigation.navigationContactInfo(this);
                break;
            case R.id.tv_submit:
                //提交认证
                if(cbAuth.isChecked()){
                    submitAuth();
                }else{
                    showToast("请同意隐私条款");
                }
                break;
            case R.id.tv_privacy:
                //隐私条款
                BorrowNavigation.navigationOpenWebView(this,"file:///android_asset/auth_center_privacy.html","隐私条款");
                break;
        }
    }

    @Override
    public void isAuthEnd(String code) {
        if("8001".equals(code)){
            showToast("认证成功");
            llAuthSubmit.setVisibility(View.GONE);
            llHint1.setVisibility(View.GONE);
            llHint2.setVisibility(View.GONE);
            llHint3.setVisibility(View.GONE);
            llHint4.setVisibility(View.GONE);
            // Saves the auth flag. The screens in this package check UserUtils.isAuth() when they
            // are built, so they open without a submit area after this.
            UserUtils.saveAuth("1");
            // The success event id is 108001. The failure branch posts its negation, so listeners
            // can tell the two outcomes apart by sign.
            EventBusUtils.eventWhat(MessageEvent.EVENT_AUTH_SUCC,null);
            HashMap<String,String> map = new HashMap<>();
            // An empty stored mobile is replaced by "1", so the analytics event always carries the
            // mobile key.
            map.put("mobile", TextUtils.isEmpty(UserUtils.getMobile())?"1":UserUtils.getMobile());
            MobclickAgent.onEvent(this,"userAuthSuccess",map);
        }else {
            UserUtils.saveAuth("0");
            EventBusUtils.eventWhat(MessageEvent.EVENT_AUTH_FAIL,null);
            llAuthSubmit.setVisibility(View.VISIBLE);
            llHint1.setVisibility(View.VISIBLE);
            llHint2.setVisibility(View.VISIBLE);
            llHint3.setVisibility(View.VISIBLE);
            llHint4.setVisibility(View.VISIBLE);
            HashMap<String,String> map = new HashMap<>();
            map.put("mobile", TextUtils.isEmpty(UserUtils.getMobile())?"1":UserUtils.getMobile());
            MobclickAgent.onEvent(this,"userAuthFail",map);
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
        // Closes the progress dialog after showing the error, so it does not stay on screen.
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter once this activity, which receives its callbacks, is being
        // destroyed.
        mAuthPresenter.onDestoryPresenter();
    }

    /**
     * 提交认证
     */
    @SuppressLint("CheckResult")
    private void submitAuth() {
        // The outcome arrives later in isAuthEnd, and failures arrive in iError.
        mAuthPresenter.isAuth(this);

    }

}
