/*
 * Loads personal details through a use case created on the first getPersonInfo call and reused
 * afterwards. It passes the response's data to showPersonInfo on the attached PersonInfoView, or
 * the failure to iError. In both cases hideLoading is called first.
 */
package com.pelvolio.money.moduleview.auth;

import android.app.Activity;

import com.pelvolio.money.network.response.PersonInfoReponse;
import com.pelvolio.money.network.usecase.auth.AuthPersonInfoUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.moduleview.IBaseModule;

public class PersonInfoViewImpl extends IBaseModule<PersonInfoView> {

    private AuthPersonInfoUseCase mAuthPersonInfoUseCase;

    public PersonInfoViewImpl(Activity activity, PersonInfoView personInfoView) {
        super(activity, personInfoView);
    }

    public void getPersonInfo() {
        if (isEmptyObject(mAuthPersonInfoUseCase)) {
            mAuthPersonInfoUseCase = new AuthPersonInfoUseCase();
        }
        // The indicator is shown under !isViewDetached(), while both callbacks check
        // attachViewIsNotNull() instead.
        if (!isViewDetached()) getModuleView().showLoading();


        mAuthPersonInfoUseCase.execute(new DefaultSubscriber<PersonInfoReponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (attachViewIsNotNull()){
                    getModuleView().hideLoading();
                    getModuleView().iError(e);
                }
            }

            @Override
            public void onNext(PersonInfoReponse personInfoReponse) {
                super.onNext(personInfoReponse);
                // The view gets the details only after loading is hidden; with no attached view,
                // only the base subscriber's onNext runs.
                if (attachViewIsNotNull()) {
                    getModuleView().hideLoading();
                    getModuleView().showPersonInfo(personInfoReponse.data);
                }
            }
        });
    }


}
