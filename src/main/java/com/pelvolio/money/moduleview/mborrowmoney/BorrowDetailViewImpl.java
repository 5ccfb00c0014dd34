/*
 * Loads one borrow order's detail by id and passes it to a BorrowDetailView. getDetail reuses a
 * use case created on first use and sets the order id as its params. It then executes the use case
 * with an anonymous DefaultSubscriber that forwards the data to showDetail or the error to iError.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import android.app.Activity;

import com.pelvolio.money.network.response.borrow.BorrowOrderDetailResponse;
import com.pelvolio.money.network.usecase.mborrowmoney.BorrowOrderDetailUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.moduleview.IBaseModule;

public class BorrowDetailViewImpl extends IBaseModule<BorrowDetailView> {
    private BorrowOrderDetailUseCase mBorrowDetailUseCase;

    public BorrowDetailViewImpl(Activity activity, BorrowDetailView borrowDetailView) {
        super(activity, borrowDetailView);
    }

    public void getDetail(String orderId) {
        // Created only once, so every getDetail call after the first reuses this instance.
        if (mBorrowDetailUseCase == null)
            mBorrowDetailUseCase = new BorrowOrderDetailUseCase();
        // Loading, the detail and errors reach the view only while isViewDetached() returns false.
        if (!isViewDetached()) getModuleView().showLoading();
        // Params are set on the shared use case right before execute, so each call requests the id
        // it was given.
        mBorrowDetailUseCase.setParams(orderId);
        mBorrowDetailUseCase.execute(new DefaultSubscriber<BorrowOrderDetailResponse>() {
            @Override
            public void onNext(BorrowOrderDetailResponse borrowDetailResponse) {
                super.onNext(borrowDetailResponse);
                if (!isViewDetached()) getModuleView().showDetail(borrowDetailResponse.data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!isViewDetached()) getModuleView().iError(e);
            }
        });
    }
}
