/*
 * Runs an auth-check use case and reports the returned string to an AuthIsAuthView through
 * isAuthEnd, or reports the failure through iError. The use case is built on the first isAuth call
 * and reused. A loading indicator is shown before the request and hidden before either outcome
 * reaches the view.
 */
package com.pelvolio.money.moduleview.auth;

import android.app.Activity;

import com.pelvolio.money.network.usecase.auth.AuthIsAuthUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.moduleview.IBaseModule;
import com.dalranix.module_base.network.StringResult;

public class AuthIsAuthImpl extends IBaseModule<AuthIsAuthView> {

    private AuthIsAuthUseCase mAuthIsAuthUseCase;

    public AuthIsAuthImpl(Activity activity, AuthIsAuthView authIsAuthView) {
        super(activity, authIsAuthView);
    }

    public void isAuth() {
        if (isEmptyObject(mAuthIsAuthUseCase))
            mAuthIsAuthUseCase = new AuthIsAuthUseCase();
        if (attachViewIsNotNull()) getModuleView().showLoading();


        mAuthIsAuthUseCase.execute(new DefaultSubscriber<StringResult>(){
            @Override
            public void onNext(StringResult stringResult) {
                super.onNext(stringResult);
                // The indicator is cleared before isAuthEnd, so the view receives the code with
                // loading already hidden.
                if (attachViewIsNotNull()){
                    getModuleView().hideLoading();
                    getModuleView().isAuthEnd(stringResult.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(attachViewIsNotNull()){
                    getModuleView().hideLoading();
                    getModuleView().iError(e);
                }
            }
        });
    }

}
