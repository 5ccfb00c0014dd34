/*
 * Submits a borrow application body and returns the result to a BorrowSubmitApplyView. submitApply
 * creates the use case once, shows loading, sets the caller's body as params and executes the use
 * case with CallBackSubscriber. That subscriber forwards the response data or the error.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import android.app.Activity;

import com.pelvolio.money.network.bean.requestbody.BorrowSubmitApplyBody;
import com.pelvolio.money.network.response.borrow.BorrowSubmitApplyResponse;
import com.pelvolio.money.network.usecase.mborrowmoney.BorrowSubmitApplyUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.moduleview.IBaseModule;

public class BorrowSubmitApplyViewImpl extends IBaseModule<BorrowSubmitApplyView> {

    private BorrowSubmitApplyUseCase mUseCase;

    public BorrowSubmitApplyViewImpl(Activity activity, BorrowSubmitApplyView borrowSubmitApplyView) {
        super(activity, borrowSubmitApplyView);
    }

    public void submitApply(BorrowSubmitApplyBody borrowSubmitApplyBody) {
        if (mUseCase == null) mUseCase = new BorrowSubmitApplyUseCase();
        // Loading, the result and errors reach the view only while isViewDetached() returns false.
        if (!isViewDetached()) getModuleView().showLoading();
        // Params are replaced on each call before execute, so the shared use case sends the body
        // given to this call.
        mUseCase.setParams(borrowSubmitApplyBody);
        mUseCase.execute(new CallBackSubscriber());
    }

    protected class CallBackSubscriber extends DefaultSubscriber<BorrowSubmitApplyResponse> {
        @Override
        public void onNext(BorrowSubmitApplyResponse borrowSubmitApplyResponse) {
            super.onNext(borrowSubmitApplyResponse);
            if (!isViewDetached())
                getModuleView().applyResult(borrowSubmitApplyResponse.data);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (!isViewDetached()) getModuleView().iError(e);
        }
    }
}
