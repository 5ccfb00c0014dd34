/*
 * Performs verification-code login for a LoginModuleView. loginCode checks the mobile and code,
 * shows loading, packs both into a LoginBody and runs a lazily created LoginUseCase. Its
 * LoginCallBackSubscriber hides loading and then passes the returned data to loginSucc as the
 * token, or the error to iError. Both are skipped when the view has detached.
 */
package com.dalranix.module_login.moduleview;

import android.app.Activity;
import android.text.TextUtils;

import com.dalranix.module_base.moduleview.IBaseModule;
import com.dalranix.module_base.network.NetworkSubscriber;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_login.network.bean.LoginBody;
import com.dalranix.module_login.network.usecase.LoginUseCase;

/**
 * 登录模块
 */

public class LoginModuleViewImpl extends IBaseModule<LoginModuleView> {

    public LoginModuleViewImpl(Activity activity, LoginModuleView iBaseView) {
        super(activity, iBaseView);
    }


    /**
     * 密码登陆
     *
     * @param mobile 手机号
     * @param pwd    密码
     */
    public void loginPwd(String mobile, String pwd) {

    }

    /**
     * Created on the first loginCode call and reused for later ones.
     */
    private LoginUseCase mLoginUseCase;

    /**
     * 验证码登录
     *
     * @param mobile 手机号
     * @param code   验证码
     */
    public void loginCode(String mobile, String code) {
        if (mLoginUseCase == null) {
            mLoginUseCase = new LoginUseCase();
        }
        // The checks run in order, so an empty mobile is reported first and the code is checked
        // only once a mobile is present; either failure returns without a request.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请填写手机号");
            return;
        } else if (isEmpty(code)) {
            showToast("请填写验证码");
            return;
        } else {
            if (!isViewDetached()) {
                getModuleView().showLoading();
            }
            LoginBody body = new LoginBody();
            body.setMobile(mobile);
            body.setCodes(code);
            mLoginUseCase.setParams(body);
            mLoginUseCase.execute(new LoginCallBackSubscriber(getActivity()));
        }
    }

    public class LoginCallBackSubscriber extends NetworkSubscriber<StringResult> {

        public LoginCallBackSubscriber(Activity activity) {
            super(activity);
        }

        @Override
        public void onNext(StringResult baseResult) {
            super.onNext(baseResult);
            if (!isViewDetached()) {
                getModuleView().hideLoading();
                getModuleView().loginSucc(baseResult.data);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (!isViewDetached()) {
                getModuleView().hideLoading();
                getModuleView().iError(e);
            }
        }
    }

}
