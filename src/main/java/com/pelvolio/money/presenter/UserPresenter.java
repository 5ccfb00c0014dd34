/*
 * Fetches the current user's info through a lazily created UserInfoUseCase. It passes either the
 * response data or the error to the view given to getUserInfo. The view is not null-checked, so
 * callers must pass a non-null one. On destroy the use case is unsubscribed and cleared, so a
 * later getUserInfo call builds a new one.
 */
package com.pelvolio.money.presenter;

import android.app.Activity;

import com.pelvolio.money.moduleview.user.UserInfoView;
import com.pelvolio.money.network.response.user.UserInfoResponse;
import com.pelvolio.money.network.usecase.user.UserInfoUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.presenter.BaseMvpPresenter;

public class UserPresenter extends BaseMvpPresenter {

    private UserInfoUseCase mUserInfoUseCase;

    public UserPresenter(Activity mActivity) {
        super(mActivity);
    }

    public void getUserInfo(UserInfoView view) {
        if (isNull(mUserInfoUseCase)) {
            mUserInfoUseCase = new UserInfoUseCase();
        }
        // The anonymous subscriber captures view, so the callback reaches the view from the call
        // that started it.
        mUserInfoUseCase.execute(new DefaultSubscriber<UserInfoResponse>() {
            @Override
            public void onNext(UserInfoResponse userInfoResponse) {
                super.onNext(userInfoResponse);
                // Only userInfoResponse.data is passed on, and the response must be non-null.
                view.userInfo(userInfoResponse.data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.iError(e);
            }
        });
    }

    @Override
    public void onDestoryPresenter() {
        super.onDestoryPresenter();
        if(mUserInfoUseCase != null) {
            mUserInfoUseCase.unsubscribe();
            // Clearing the field after unsubscribing makes the isNull check in getUserInfo create
            // a new instance next time.
            mUserInfoUseCase = null;
        }
    }
}
