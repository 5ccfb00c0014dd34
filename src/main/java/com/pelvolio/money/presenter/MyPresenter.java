package com.pelvolio.money.presenter;

import android.app.Activity;

import com.pelvolio.money.network.usecase.AppConfigUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.BaseActivity;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.presenter.BaseMvpPresenter;

/**
 * 我的 / main screen requests: the app config.
 */
public class MyPresenter extends BaseMvpPresenter {

    private AppConfigUseCase mAppConfigUseCase;

    public MyPresenter(Activity activity) {
        super(activity);
    }

    /**
     * The caller shows its progress before asking; it is closed when the answer (or an error)
     * arrives.
     */
    public void getAppConfig() {
        if (isNull(mAppConfigUseCase)) {
            mAppConfigUseCase = new AppConfigUseCase();
        }
        mAppConfigUseCase.execute(new DefaultSubscriber<StringResult>() {
            @Override
            public void onNext(StringResult stringResult) {
                super.onNext(stringResult);
                closeProgress();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                closeProgress();
            }
        });
    }

    private void closeProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).closeProgress();
        }
    }

    @Override
    public void onDestoryPresenter() {
        super.onDestoryPresenter();
        if (objectIsNotNull(mAppConfigUseCase)) {
            mAppConfigUseCase.unsubscribe();
            mAppConfigUseCase = null;
        }
    }
}
