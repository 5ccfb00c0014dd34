/*
 * Submits a withdraw application for one quote and returns the result to a
 * BorrowApplyWithdrawView. applyWithdraw checks the quote id, wraps it in a
 * BorrowApplyWithdrawBody and sets that as the use case's params. It then executes the use case
 * with an ApplyWithdrawSubscriber bound to the current Activity, which forwards the response data
 * or the error to the view.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import android.app.Activity;

import com.pelvolio.money.network.bean.requestbody.BorrowApplyWithdrawBody;
import com.pelvolio.money.network.response.borrow.BorrowMoneyApplyWithdrawResponse;
import com.pelvolio.money.network.usecase.mborrowmoney.BorrowApplyWithdrawUseCase;
import com.dalranix.module_base.moduleview.IBaseModule;
import com.dalranix.module_base.network.NetworkSubscriber;
import com.utils.EmptyUtils;

public class BorrowApplyWithdrawViewImpl extends IBaseModule<BorrowApplyWithdrawView> {
    private BorrowApplyWithdrawUseCase mApplyWithdrawUseCase;

    public BorrowApplyWithdrawViewImpl(Activity activity, BorrowApplyWithdrawView borrowApplyWithdrawView) {
        super(activity, borrowApplyWithdrawView);
    }

    public void applyWithdraw(String quoteId) {
        if (mApplyWithdrawUseCase == null) mApplyWithdrawUseCase = new BorrowApplyWithdrawUseCase();
        // An empty quote id stops here with a toast. No loading is shown, no request runs and the
        // view gets no callback.
        if (EmptyUtils.isEmpty(quoteId)) {
            showToast("参数错误");
            return;
        }
        if (!isViewDetached()) getModuleView().showLoading();
        // A fresh body is built on each call and setParams runs before each execute, so the shared
        // use case sends the quote id given to this call.
        BorrowApplyWithdrawBody borrowApplyWithdrawBody = new BorrowApplyWithdrawBody();
        borrowApplyWithdrawBody.setQuoteId(quoteId);
        mApplyWithdrawUseCase.setParams(borrowApplyWithdrawBody);
        mApplyWithdrawUseCase.execute(new ApplyWithdrawSubscriber(getActivity()));
    }

    /**
     * Uses NetworkSubscriber, which takes the Activity in its constructor, unlike the
     * DefaultSubscriber used by most loaders in this package.
     */
    private class ApplyWithdrawSubscriber extends NetworkSubscriber<BorrowMoneyApplyWithdrawResponse> {

        public ApplyWithdrawSubscriber(Activity context) {
            super(context);
        }

        @Override
        public void onNext(BorrowMoneyApplyWithdrawResponse borrowMoneyApplyWithdrawResponse) {
            super.onNext(borrowMoneyApplyWithdrawResponse);
            // As with loading, the view is reached only when isViewDetached() returns false.
            if (!isViewDetached())
                getModuleView().applyWithdrawResult(borrowMoneyApplyWithdrawResponse.data);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (!isViewDetached())
                getModuleView().iError(e);
        }
    }
}
