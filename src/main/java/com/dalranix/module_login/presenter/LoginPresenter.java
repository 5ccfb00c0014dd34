/*
 * Presenter of the login screen. It forwards code requests and login attempts to two module views,
 * creating each one on first use. When the presenter is destroyed, it destroys whichever of those
 * views exist.
 */
package com.dalranix.module_login.presenter;

import android.app.Activity;

import com.dalranix.module_base.presenter.BaseMvpPresenter;
import com.dalranix.module_login.moduleview.LoginGetCodeViewImpl;
import com.dalranix.module_login.moduleview.LoginModuleView;
import com.dalranix.module_login.moduleview.LoginModuleViewImpl;

/**
 * 登录页面的 presenter：获取验证码和验证码登录
 */
public class LoginPresenter extends BaseMvpPresenter {

    private LoginGetCodeViewImpl mGetCodeView;
    private LoginModuleViewImpl mLoginView;

    public LoginPresenter(Activity activity) {
        super(activity);
    }

    public void getCode(String mobile, LoginModuleView view) {
        if (isNull(mGetCodeView)) {
            // Created only once: the view passed on later calls is ignored, and results keep going
            // to the first one.
            mGetCodeView = new LoginGetCodeViewImpl(getActivity(), view);
        }
        mGetCodeView.getLoginCode(mobile);
    }

    public void login(String mobile, String code, LoginModuleView view) {
        if (isNull(mLoginView)) {
            // Same rule as for mGetCodeView: only the view from the first call is used.
            mLoginView = new LoginModuleViewImpl(getActivity(), view);
        }
        mLoginView.loginCode(mobile, code);
    }

    @Override
    public void onDestoryPresenter() {
        super.onDestoryPresenter();
        if (objectIsNotNull(mGetCodeView)) {
            mGetCodeView.onDestoryModuleView();
        }
        if (objectIsNotNull(mLoginView)) {
            mLoginView.onDestoryModuleView();
        }
    }
}
