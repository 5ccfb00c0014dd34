package com.pelvolio.money.presenter;

import android.app.Activity;

import com.pelvolio.money.moduleview.other.QiNiuYunTokenView;
import com.pelvolio.money.network.usecase.other.QiNiuTokenUseCase;
import com.pelvolio.money.network.usecase.other.QiNiuUpdateTokenUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.presenter.BaseMvpPresenter;

/**
 * Fetches Qiniu upload tokens: a new-upload token, or an update token when the pictures exist
 * already. The token goes to the view's getTokenSuccess.
 */
public class OtherPresenter extends BaseMvpPresenter {

    private QiNiuTokenUseCase mQiNiuTokenUseCase;
    private QiNiuUpdateTokenUseCase mQiNiuUpdateTokenUseCase;

    public OtherPresenter(Activity activity) {
        super(activity);
    }

    public void getQiNiuToken(final QiNiuYunTokenView view) {
        if (isNull(mQiNiuTokenUseCase)) {
            mQiNiuTokenUseCase = new QiNiuTokenUseCase();
        }
        mQiNiuTokenUseCase.execute(new TokenSubscriber(view));
    }

    public void getQiNiuUpdateToken(final QiNiuYunTokenView view) {
        if (isNull(mQiNiuUpdateTokenUseCase)) {
            mQiNiuUpdateTokenUseCase = new QiNiuUpdateTokenUseCase();
        }
        mQiNiuUpdateTokenUseCase.execute(new TokenSubscriber(view));
    }

    private class TokenSubscriber extends DefaultSubscriber<StringResult> {
        private final QiNiuYunTokenView view;

        TokenSubscriber(QiNiuYunTokenView view) {
            this.view = view;
        }

        @Override
        public void onNext(StringResult stringResult) {
            super.onNext(stringResult);
            // Dropped once the presenter is destroyed.
            if (objectIsNotNull(getActivity())) {
                view.getTokenSuccess(stringResult.data);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (objectIsNotNull(getActivity())) {
                view.iError(e);
            }
        }
    }

    @Override
    public void onDestoryPresenter() {
        super.onDestoryPresenter();
        if (objectIsNotNull(mQiNiuTokenUseCase)) {
            mQiNiuTokenUseCase.unsubscribe();
            mQiNiuTokenUseCase = null;
        }
        if (objectIsNotNull(mQiNiuUpdateTokenUseCase)) {
            mQiNiuUpdateTokenUseCase.unsubscribe();
            mQiNiuUpdateTokenUseCase = null;
        }
    }
}
