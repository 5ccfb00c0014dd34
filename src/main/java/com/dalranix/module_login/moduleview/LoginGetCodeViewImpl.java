/*
 * Requests a login verification code for a mobile number and relays the outcome to a
 * LoginModuleView. getLoginCode rejects an empty number with a toast. Otherwise it shows loading
 * and runs a lazily created GetCodeUseCase, whose CallBackSubscriber forwards the response text to
 * finishGetCode or the error to iError.
 */
package com.dalranix.module_login.moduleview;

import android.app.Activity;
import android.text.TextUtils;

import com.dalranix.module_base.moduleview.IBaseModule;
import com.dalranix.module_base.network.NetworkSubscriber;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_login.network.usecase.GetCodeUseCase;
import com.utils.ToastUtils;

public class LoginGetCodeViewImpl extends IBaseModule<LoginModuleView> {

    private GetCodeUseCase mGetCodeUseCase;

    public LoginGetCodeViewImpl(Activity activity, LoginModuleView iBaseView) {
        super(activity, iBaseView);
    }


    /**
     * 获取验证码
     *
     * @param mobile 手机号
     */
    public void getLoginCode(String mobile) {
        // The use case is built on the first call and reused afterwards, even when the number then
        // turns out to be empty.
        if (mGetCodeUseCase == null) {
            mGetCodeUseCase = new GetCodeUseCase();
        }
        // Null counts as empty too; in that case no loading is shown and no request is made.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showLongToast(getActivity(), "请填写手机号");
            return;
        } else {
            // The module view is called only when isViewDetached() returns false; the same check
            // guards both callbacks.
            if (!isViewDetached()) {
                getModuleView().showLoading();
            }
            mGetCodeUseCase.setParams(mobile);
            mGetCodeUseCase.execute(new CallBackSubscriber(getActivity()));
        }
    }

    /**
     * Inner rather than static, so it can reach the enclosing module's view and detach state; the
     * base class's handling runs before the view is told.
     */
    public class CallBackSubscriber extends NetworkSubscriber<StringResult> {

        public CallBackSubscriber(Activity activity) {
            super(activity);
        }

        @Override
        public void onNext(StringResult baseResult) {
            super.onNext(baseResult);
            if (!isViewDetached()) {
                getModuleView().finishGetCode(baseResult.data);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (!isViewDetached()) {
                getModuleView().iError(e);
            }
        }
    }
}
