/*
 * Fetches bank details and delivers them to the attached AuthBankInfoView. getBankInfo shows a
 * loading indicator and runs the request. On success it passes the response's data field unchanged
 * to showBankInfo; on failure it passes the error to iError. In both cases hideLoading follows,
 * but only while attachViewIsNotNull() holds.
 */
package com.pelvolio.money.moduleview.auth;

import android.app.Activity;

import com.pelvolio.money.network.response.auth.AuthBankInfoResponse;
import com.pelvolio.money.network.usecase.auth.AuthBankInfoUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.moduleview.IBaseModule;

public class AuthBankInfoViewImpl extends IBaseModule<AuthBankInfoView> {

    /**
     * Created on the first getBankInfo call, when isEmptyObject reports it empty, and reused by
     * later calls.
     */
    private AuthBankInfoUseCase mBankInfoUseCase;

    public AuthBankInfoViewImpl(Activity activity, AuthBankInfoView authBankInfoView) {
        super(activity, authBankInfoView);
    }

    public void getBankInfo() {
        if (isEmptyObject(mBankInfoUseCase)) {
            mBankInfoUseCase = new AuthBankInfoUseCase();
        }

        if (attachViewIsNotNull()) getModuleView().showLoading();


        // Each callback first lets the base DefaultSubscriber handle the event, then touches the
        // view only if one is still attached. Data and errors reach the view before the indicator
        // is hidden.
        mBankInfoUseCase.execute(new DefaultSubscriber<AuthBankInfoResponse>(){
            @Override
            public void onNext(AuthBankInfoResponse authBankInfoResponse) {
                super.onNext(authBankInfoResponse);
                if (attachViewIsNotNull()){
                    getModuleView().showBankInfo(authBankInfoResponse.data);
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
