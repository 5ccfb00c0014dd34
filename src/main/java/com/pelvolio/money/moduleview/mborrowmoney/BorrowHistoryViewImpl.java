/*
 * Loads the borrow history and hands the order list to a BorrowHistoryView. getBorrowHistory
 * creates one use case lazily, shows loading when isUseLoad() allows and executes it with
 * CallBackSubscriber. onDestoryModuleView runs the base teardown and then calls unsubscribe on
 * that same use case.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import android.app.Activity;

import com.pelvolio.money.network.response.borrow.BorrowHistoryResponse;
import com.pelvolio.money.network.usecase.mborrowmoney.BorrowHistoryUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.moduleview.IBaseModule;

public class BorrowHistoryViewImpl extends IBaseModule<BorrowHistoryView> {

    private BorrowHistoryUseCase mBorrowHistoryUseCase;

    public BorrowHistoryViewImpl(Activity activity, BorrowHistoryView borrowHistoryView) {
        super(activity, borrowHistoryView);
    }

    public void getBorrowHistory() {
        if (isEmptyObject(mBorrowHistoryUseCase)) mBorrowHistoryUseCase = new BorrowHistoryUseCase();
        // Loading depends on isUseLoad(), whereas the callbacks below check attachViewIsNotNull()
        // before touching the view.
        if (isUseLoad()) getModuleView().showLoading();
        mBorrowHistoryUseCase.execute(new CallBackSubscriber());
    }

    private class CallBackSubscriber extends DefaultSubscriber<BorrowHistoryResponse> {
        @Override
        public void onNext(BorrowHistoryResponse borrowHistoryResponse) {
            super.onNext(borrowHistoryResponse);
            if (attachViewIsNotNull())
                getModuleView().showBorrowHistory(borrowHistoryResponse.data);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (attachViewIsNotNull()) getModuleView().iError(e);
        }
    }

    @Override
    public void onDestoryModuleView() {
        super.onDestoryModuleView();
        // Skipped when getBorrowHistory never ran, since the use case is only created there.
        if(!isEmptyObject(mBorrowHistoryUseCase)) mBorrowHistoryUseCase.unsubscribe();
    }
}
