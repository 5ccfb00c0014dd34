/*
 * Fetches the borrow main new-list and delivers its string array to a BorrowMainNewListView.
 * getNewList creates one use case lazily and executes it with CallBackSubscriber, which forwards
 * the data or the error.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import android.app.Activity;

import com.pelvolio.money.network.response.borrow.BorrowMainNewListResponse;
import com.pelvolio.money.network.usecase.mborrowmoney.BorrowMainNewListUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.moduleview.IBaseModule;

public class BorrowMainNewListViewImpl extends IBaseModule<BorrowMainNewListView> {
    private BorrowMainNewListUseCase mUseCase;

    public BorrowMainNewListViewImpl(Activity activity, BorrowMainNewListView borrowMainNewListView) {
        super(activity, borrowMainNewListView);
    }

    public void getNewList() {
        if (mUseCase == null) mUseCase = new BorrowMainNewListUseCase();
        // Unlike most loaders here, no showLoading call is made before the request starts.
        mUseCase.execute(new CallBackSubscriber());
    }


    /**
     * Public inner class tied to this module instance, which is how it reaches getModuleView().
     */
    public class CallBackSubscriber extends DefaultSubscriber<BorrowMainNewListResponse> {
        @Override
        public void onNext(BorrowMainNewListResponse borrowMainNewListResponse) {
            super.onNext(borrowMainNewListResponse);
            // Results and errors reach the view only while isViewDetached() returns false.
            if (!isViewDetached())
                getModuleView().showNewList(borrowMainNewListResponse.data);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (!isViewDetached()) getModuleView().iError(e);
        }
    }
}
