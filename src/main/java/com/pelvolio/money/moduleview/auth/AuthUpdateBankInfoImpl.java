/*
 * Submits edited bank details for an AuthUpdateBankInfoView. updateBankInfo builds its use case on
 * the first call, shows a loading indicator, stores the body on the use case, then executes it.
 * The returned result string goes to updateSucc and failures go to iError, each followed by
 * hideLoading while a view is attached.
 */
package com.pelvolio.money.moduleview.auth;

import android.app.Activity;

import com.pelvolio.money.network.bean.requestbody.AuthEditBankInfoBody;
import com.pelvolio.money.network.usecase.auth.AuthUpdateBankInfoUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.moduleview.IBaseModule;
import com.dalranix.module_base.network.StringResult;

public class AuthUpdateBankInfoImpl extends IBaseModule<AuthUpdateBankInfoView> {

    private AuthUpdateBankInfoUseCase mUpdateBankInfoUseCase;

    public AuthUpdateBankInfoImpl(Activity activity, AuthUpdateBankInfoView authUpdateBankInfoView) {
        super(activity, authUpdateBankInfoView);
    }

    public void updateBankInfo(AuthEditBankInfoBody body){

        if (isEmptyObject(mUpdateBankInfoUseCase))
            mUpdateBankInfoUseCase = new AuthUpdateBankInfoUseCase();

        if(attachViewIsNotNull()) getModuleView().showLoading();

        // Setting the body before execute makes this call's body the one used; the use case is
        // reused, so each call overwrites the last body.
        mUpdateBankInfoUseCase.setParams(body);
        mUpdateBankInfoUseCase.execute(new DefaultSubscriber<StringResult>(){
            @Override
            public void onNext(StringResult stringResult) {
                super.onNext(stringResult);
                if (attachViewIsNotNull()){
                    getModuleView().updateSucc(stringResult.data);
                    getModuleView().hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (attachViewIsNotNull()) {
                    getModuleView().iError(e);
                    getModuleView().hideLoading();
                }
            }
        });
    }
}
