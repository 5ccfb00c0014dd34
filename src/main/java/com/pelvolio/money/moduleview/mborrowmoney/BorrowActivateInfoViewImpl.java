/*
 * Fetches the borrow activate-info list and delivers it to a BorrowActivateInfoView.
 * getActivateList creates the use case once, shows loading and starts the request.
 * CallBackSubscriber then passes the response data to showActivateList or the error to iError.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import android.app.Activity;

import com.pelvolio.money.network.response.borrow.BorrowActivateInfoResponse;
import com.pelvolio.money.network.usecase.mborrowmoney.BorrowActivateInfoListUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.moduleview.IBaseModule;

public class BorrowActivateInfoViewImpl extends IBaseModule<BorrowActivateInfoView> {

    /**
     * Built lazily in getActivateList and reused, so repeated calls run the same use case
     * instance.
     */
    private BorrowActivateInfoListUseCase mUseCase;

    public BorrowActivateInfoViewImpl(Activity activity, BorrowActivateInfoView borrowActivateInfoView) {
        super(activity, borrowActivateInfoView);
    }

    public void getActivateList() {
        if (mUseCase == null) mUseCase = new BorrowActivateInfoListUseCase();
        // Loading, the result and errors all reach the view only while isViewDetached() returns
        // false.
        if (!isViewDetached()) getModuleView().showLoading();
        mUseCase.execute(new CallBackSubscriber());
    }

    /**
     * An inner class, so it can reach the enclosing module's isViewDetached() and getModuleView().
     * Each callback calls super first, so DefaultSubscriber's own handling runs before the view is
     * told.
     */
    protected class CallBackSubscriber extends DefaultSubscriber<BorrowActivateInfoResponse> {
        @Override
        public void onNext(BorrowActivateInfoResponse borrowActivateInfoResponse) {
            super.onNext(borrowActivateInfoResponse);
            if (!isViewDetached())
                getModuleView().showActivateList(borrowActivateInfoResponse.data);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (!isViewDetached()) getModuleView().iError(e);
        }
    }
}
