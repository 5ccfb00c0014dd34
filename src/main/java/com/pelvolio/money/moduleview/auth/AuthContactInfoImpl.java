/*
 * Loads a contact list and submits contact edits for an AuthContactInfoView, each through its own
 * use case created on first use and kept afterwards. Both methods show a loading indicator and
 * execute their request, then report back through the view. getContactInfo passes the response's
 * data list to showContactInfo. editContactInfo passes the returned result string to updateSucc.
 * Any failure goes to iError, and hideLoading is called after each outcome while a view is
 * attached.
 */
package com.pelvolio.money.moduleview.auth;

import android.app.Activity;

import com.pelvolio.money.network.bean.requestbody.AuthEditContactInfoBody;
import com.pelvolio.money.network.response.auth.AuthContactInfoResponse;
import com.pelvolio.money.network.usecase.auth.AuthContactInfoUseCase;
import com.pelvolio.money.network.usecase.auth.AuthEditContactInfoUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.moduleview.IBaseModule;
import com.dalranix.module_base.network.StringResult;

public class AuthContactInfoImpl extends IBaseModule<AuthContactInfoView>{

    /**
     * The two use cases are separate fields, so fetching and editing never share request
     * parameters.
     */
    private AuthContactInfoUseCase mAuthContactInfoUseCase;
    private AuthEditContactInfoUseCase mAuthEditContactInfoUseCase;

    public AuthContactInfoImpl(Activity activity, AuthContactInfoView contactInfoView) {
        super(activity, contactInfoView);
    }

    public void getContactInfo(){
        if (isEmptyObject(mAuthContactInfoUseCase)){
            mAuthContactInfoUseCase = new AuthContactInfoUseCase();
        }
        if (attachViewIsNotNull()) getModuleView().showLoading();


        // On this fetch path, the list or the error reaches the view before the loading indicator
        // is hidden.
        mAuthContactInfoUseCase.execute(new DefaultSubscriber<AuthContactInfoResponse>(){
            @Override
            public void onNext(AuthContactInfoResponse authContactInfoResponse) {
                super.onNext(authContactInfoResponse);
                if (attachViewIsNotNull()) {
                    getModuleView().showContactInfo(authContactInfoResponse.data);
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

    /**
     * Sends the given body as a contact edit; the matching use case is built here on the first
     * call only.
     */
    public void editContactInfo(AuthEditContactInfoBody body){
        if (isEmptyObject(mAuthEditContactInfoUseCase))
            mAuthEditContactInfoUseCase = new AuthEditContactInfoUseCase();
        if (attachViewIsNotNull()) getModuleView().showLoading();


        // The body must be set before execute so that this call's body is the one used. Because
        // the use case is kept between calls, each call replaces the previous call's body.
        mAuthEditContactInfoUseCase.setParams(body);
        mAuthEditContactInfoUseCase.execute(new DefaultSubscriber<StringResult>(){
            @Override
            public void onNext(StringResult stringResult) {
                super.onNext(stringResult);
                // Unlike getContactInfo, this path hides the indicator before passing on the
                // result string or the error.
                if (attachViewIsNotNull()) {
                    getModuleView().hideLoading();
                    getModuleView().updateSucc(stringResult.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (attachViewIsNotNull()) {
                    getModuleView().hideLoading();
                    getModuleView().iError(e);
                }
            }
        });

    }

}
