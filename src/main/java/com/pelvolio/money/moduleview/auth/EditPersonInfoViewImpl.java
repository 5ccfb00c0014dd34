/*
 * Sends edited personal details for an EditPersonInfoView through a use case created on the first
 * editPersonInfo call and reused after that. The result string goes to updateSucc and failures go
 * to iError. Each outcome is preceded by hideLoading, only while attachViewIsNotNull() holds.
 */
package com.pelvolio.money.moduleview.auth;

import android.app.Activity;

import com.pelvolio.money.network.bean.requestbody.EditPersonInfoBody;
import com.pelvolio.money.network.usecase.auth.AuthEditPersonInfoUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.moduleview.IBaseModule;
import com.dalranix.module_base.network.StringResult;

public class EditPersonInfoViewImpl extends IBaseModule<EditPersonInfoView>{

    private AuthEditPersonInfoUseCase mEditPersonInfoUseCase;

    public EditPersonInfoViewImpl(Activity activity, EditPersonInfoView editPersonInfoView) {
        super(activity, editPersonInfoView);
    }

    public void editPersonInfo(EditPersonInfoBody body){
        if (isEmptyObject(mEditPersonInfoUseCase)) {
            mEditPersonInfoUseCase = new AuthEditPersonInfoUseCase();
        }

        // The body is placed on the shared use case before execute, so the request uses this
        // call's body rather than one left from an earlier call.
        mEditPersonInfoUseCase.setParams(body);
        mEditPersonInfoUseCase.execute(new DefaultSubscriber<StringResult>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (attachViewIsNotNull()){
                    getModuleView().hideLoading();
                    getModuleView().iError(e);
                }
            }

            @Override
            public void onNext(StringResult stringResult) {
                super.onNext(stringResult);
                if (attachViewIsNotNull()) {
                    getModuleView().hideLoading();
                    getModuleView().updateSucc(stringResult.data);
                }
            }
        });

    }




}
