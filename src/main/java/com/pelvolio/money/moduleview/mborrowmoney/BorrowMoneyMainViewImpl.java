/*
 * Requests the borrow main data info and notifies a BorrowMoneyMainView when the request succeeds
 * or fails. getMainDataInfo creates one use case lazily and executes it with a
 * MainBorrowMoneyInfoSubscriber bound to the current Activity. No loading indicator is shown
 * first.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import android.app.Activity;

import com.pelvolio.money.network.usecase.mborrowmoney.BorrowMainMoneyDataInfoUseCase;
import com.dalranix.module_base.moduleview.IBaseModule;
import com.dalranix.module_base.network.NetworkSubscriber;
import com.dalranix.module_base.network.StringResult;

public class BorrowMoneyMainViewImpl extends IBaseModule<BorrowMoneyMainView> {

    private BorrowMainMoneyDataInfoUseCase mBorrowMoneyDataInfoUseCase;

    public BorrowMoneyMainViewImpl(Activity activity, BorrowMoneyMainView borrowMoneyMainView) {
        super(activity, borrowMoneyMainView);
    }

    public void getMainDataInfo() {
        if (mBorrowMoneyDataInfoUseCase == null)
            mBorrowMoneyDataInfoUseCase = new BorrowMainMoneyDataInfoUseCase();
        mBorrowMoneyDataInfoUseCase.execute(new MainBorrowMoneyInfoSubscriber(getActivity()));
    }

    /**
     * NetworkSubscriber needs the Activity, which is passed in from getActivity() when the request
     * is executed.
     */
    private class MainBorrowMoneyInfoSubscriber extends NetworkSubscriber<StringResult> {

        public MainBorrowMoneyInfoSubscriber(Activity context) {
            super(context);
        }

        @Override
        public void onNext(StringResult stringResult) {
            super.onNext(stringResult);
            // Only a signal is sent: the StringResult is not handed to the view, and only while
            // isViewDetached() returns false.
            if (!isViewDetached()) getModuleView().showInfo();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Errors go to iError under the same detached check used for success.
            if (!isViewDetached()) getModuleView().iError(e);
        }
    }
}
