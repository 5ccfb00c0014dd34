/*
 * Requests the activate-card purchase and hands the returned string to a
 * BorrowBuyActivateCardView. buyActivateCard creates the use case on first use, may show loading
 * and executes it with CallBackSubscriber. That subscriber reports the string data or the error,
 * then hides loading.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import android.app.Activity;

import com.pelvolio.money.network.usecase.mborrowmoney.BorrowBuyActivateCardUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.moduleview.IBaseModule;
import com.dalranix.module_base.network.StringResult;

public class BorrowBuyActivateCardImpl extends IBaseModule<BorrowBuyActivateCardView> {

    private BorrowBuyActivateCardUseCase mBuyActivateCardUseCase;

    public BorrowBuyActivateCardImpl(Activity activity, BorrowBuyActivateCardView borrowBuyActivateCardView) {
        super(activity, borrowBuyActivateCardView);
    }

    public void buyActivateCard() {
        if (isEmptyObject(mBuyActivateCardUseCase))
            mBuyActivateCardUseCase = new BorrowBuyActivateCardUseCase();
        // Loading is shown only when isUseLoad() is true, while both callbacks call hideLoading
        // whenever attachViewIsNotNull() holds.
        if (isUseLoad()) getModuleView().showLoading();
        mBuyActivateCardUseCase.execute(new CallBackSubscriber());
    }

    /**
     * Public inner class, so it works through the enclosing module's view reference.
     */
    public class CallBackSubscriber extends DefaultSubscriber<StringResult> {

        @Override
        public void onNext(StringResult baseResult) {
            super.onNext(baseResult);
            if (attachViewIsNotNull()) {
                // The result is delivered before hideLoading, so the view receives the value while
                // loading is still showing.
                getModuleView().buyActivateCardResult(baseResult.data);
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
    }

}
