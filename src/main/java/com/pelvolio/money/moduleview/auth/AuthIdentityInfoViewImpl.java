/*
 * Fetches and edits identity details for an AuthIdentityInfoView, each request through its own use
 * case created on first use and then reused. getIdentityInfo delivers the response's data to
 * showIdentityInfo. editIdentityInfo sends the given body and delivers the returned result string
 * to updateSucc. Failures of either request go to iError, and hideLoading follows each outcome
 * while a view is attached.
 */
package com.pelvolio.money.moduleview.auth;

import android.app.Activity;

import com.pelvolio.money.network.bean.requestbody.EditIdentityInfoBody;
import com.pelvolio.money.network.response.auth.AuthIdentityInfoResponse;
import com.pelvolio.money.network.usecase.auth.AuthEditIdentityInfoUseCase;
import com.pelvolio.money.network.usecase.auth.AuthIdentityInfoUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.moduleview.IBaseModule;
import com.dalranix.module_base.network.StringResult;

public class AuthIdentityInfoViewImpl extends IBaseModule<AuthIdentityInfoView> {

    /**
     * Built by the first getIdentityInfo call and reused by later ones; the edit path has its own
     * instance below.
     */
    private AuthIdentityInfoUseCase mIdentityInfoUseCase;
    private AuthEditIdentityInfoUseCase mEditIdentityInfoUseCase;

    public AuthIdentityInfoViewImpl(Activity activity, AuthIdentityInfoView authIdentityInfoView) {
        super(activity, authIdentityInfoView);
    }

    public void getIdentityInfo() {
        if (isEmptyObject(mIdentityInfoUseCase)) {
            mIdentityInfoUseCase = new AuthIdentityInfoUseCase();
        }
        if (attachViewIsNotNull()) getModuleView().showLoading();


        // Both callbacks run the base subscriber's handling first, then report to the view only
        // while attachViewIsNotNull() holds.
        mIdentityInfoUseCase.execute(new DefaultSubscriber<AuthIdentityInfoResponse>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (attachViewIsNotNull()) {
                    getModuleView().iError(e);
                    getModuleView().hideLoading();
                }
            }

            @Override
            public void onNext(AuthIdentityInfoResponse authIdentityInfoResponse) {
                super.onNext(authIdentityInfoResponse);
                if (attachViewIsNotNull()){
                    getModuleView().showIdentityInfo(authIdentityInfoResponse.data);
                    getModuleView().hideLoading();
                }
            }
        });
    }

    public void editIdentityInfo(EditIdentityInfoBody body){
        if (isEmptyObject(mEditIdentityInfoUseCase)){
            mEditIdentityInfoUseCase = new AuthEditIdentityInfoUseCase();
        }
        // Here the indicator is gated by isUseLoad(), whereas the callbacks below check
        // attachViewIsNotNull().
        if (isUseLoad()) getModuleView().showLoading();


        // setParams has to precede execute so that this body is the one sent. The stored body
        // stays on the reused use case until the next call overwrites it.
        mEditIdentityInfoUseCase.setParams(body);
        mEditIdentityInfoUseCase.execute(new DefaultSubscriber<StringResult>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (attachViewIsNotNull()) {
                    getModuleView().hideLoading();
                    getModuleView().iError(e);
                }
            }

            @Override
            public void onNext(StringResult stringResult) {
                super.onNext(stringResult);
                // On success the result reaches the view before hideLoading. On error, in onError
                // above, hideLoading comes first.
                if (attachViewIsNotNull()) {
                    getModuleView().updateSucc(stringResult.data);
                    getModuleView().hideLoading();
                }
            }
        });
    }
}
