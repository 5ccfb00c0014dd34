/*
 * Runs the verification-code login screen: it reads the mobile and code fields, hands requests to
 * a LoginPresenter, and receives results through the LoginModuleView callbacks. When a code
 * request succeeds, finishGetCode starts a one-second countdown on the get-code button, driven by
 * mRunnable on mHandler and sharing the codeTime counter. Login is sent only while the agreement
 * box is checked. A successful login stores the token and mobile, posts a login event and closes
 * the screen. onDestroy stops the countdown and releases the presenter.
 */
package com.dalranix.module_login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.webdemo.exception.DefaultErrorBundle;
import com.dalranix.module_base.BaseActivity;
import com.dalranix.module_base.utils.EventBusUtils;
import com.dalranix.module_base.utils.RouterUtils;
import com.dalranix.module_base.utils.UserUtils;
import com.dalranix.module_login.moduleview.LoginModuleView;
import com.dalranix.module_login.presenter.LoginPresenter;

/**
 * 验证码登录注册页面
 */
@Route(path = "/user/login")
public class LoginActivity extends BaseActivity implements LoginModuleView {

    private EditText editMobile;//手机号输入框
    private EditText editCode;//验证码输入框
    private TextView tvGetCode;//获取验证码按钮
    private Button mButton;//确定按钮
    private TextView tvAgreent;//协议
    private CheckBox tvCheckBox;//勾选协议

    /**
     * Holds the next number to display; it is decremented after each display and put back to 60
     * once it reaches zero, so a later code request starts from 60 again.
     */
    private int codeTime = 60;//60秒倒数
    // 验证码倒计时，每秒刷新一次按钮文字
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            tvGetCode.setText(codeTime + "s");
            codeTime--;

            // Trace from finishGetCode: it shows 60s and leaves 59, and each tick shows the value
            // and then lowers it. So the tick that shows 1s drops it to 0 and at once replaces the
            // text with the resend label, about 59 seconds after the request.
            if (codeTime <= 0) {
                codeTime = 60;
                tvGetCode.setText("重新发送");
                tvGetCode.setEnabled(true);
                mHandler.removeCallbacks(mRunnable);
            } else {
                mHandler.postDelayed(mRunnable, 1000);
            }
        }
    };
    /**
     * Created during field initialisation on the activity's main thread, so the ticks update
     * tvGetCode on that thread.
     */
    private Handler mHandler = new Handler();
    private LoginPresenter mLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initTitle();
        setTitle("登录");
        editMobile = findViewById(R.id.edit_mobile);
        editCode = findViewById(R.id.edit_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        mButton = findViewById(R.id.btn_login);
        tvAgreent = findViewById(R.id.tv_agreent);
        tvCheckBox = findViewById(R.id.cb_register);
        mLoginPresenter = new LoginPresenter(this);
        setEvent();
        setFilters(editMobile,11);
        setFilters(editCode,4);
    }

    private void setEvent() {
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });

        tvAgreent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.startRegistAgreementActivity();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        mLoginPresenter.getCode(editMobile.getText().toString(), this);
    }

    /**
     * 登录或者注册
     */
    private void login() {
        // The checkbox is the agreement consent; without it nothing reaches the presenter.
        if (tvCheckBox.isChecked()) {
            mLoginPresenter.login(editMobile.getText().toString(), editCode.getText().toString(), this);
        } else {
            showToast("请同意注册使用协议");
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
        hideLoading();
        showErrorMessage(new DefaultErrorBundle((Exception) e));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void finishGetCode(String msg) {
        hideLoading();
        showToast(msg);
        // Disabling the button keeps repeat requests from starting a second chain of ticks while
        // one is running.
        tvGetCode.setEnabled(false);
        tvGetCode.setText(codeTime-- + "s");
        mHandler.postDelayed(mRunnable, 1000);
    }

    @Override
    public void loginSucc(String token) {
        hideLoading();
        UserUtils.saveToken(token);
        UserUtils.saveMobile(editMobile.getText().toString());
        EventBusUtils.eventLoginSuccess();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops the runnable from updating a destroyed screen.
        mHandler.removeCallbacks(mRunnable);
        mLoginPresenter.onDestoryPresenter();
    }
}
