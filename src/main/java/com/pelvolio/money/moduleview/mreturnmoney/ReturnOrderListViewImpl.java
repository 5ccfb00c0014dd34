/*
 * Fetches the orders awaiting repayment and hands them to a ReturnOrderLsitView. getOrderList runs
 * ReturnOrderListUseCase with a CallBackSubscriber. Its onNext passes the response data to
 * showOrderList, and its onError passes the throwable to iError, each only while a view is still
 * attached. onDestoryModuleView unsubscribes the use case, so it has to run when the screen goes
 * away.
 */
package com.pelvolio.money.moduleview.mreturnmoney;

import android.app.Activity;

import com.dalranix.module_base.moduleview.IBaseModule;
import com.example.webdemo.DefaultSubscriber;
import com.pelvolio.money.network.response.mreturn.ReturnOrderListReponse;
import com.pelvolio.money.network.usecase.mreturnmoney.ReturnOrderListUseCase;

public class ReturnOrderListViewImpl extends IBaseModule<ReturnOrderLsitView> {

    /**
     * Stays null until the first getOrderList, then is reused for every later fetch and is the one
     * object unsubscribed on destroy.
     */
    private ReturnOrderListUseCase mUseCase;

    public ReturnOrderListViewImpl(Activity activity, ReturnOrderLsitView returnOrderLsitView) {
        super(activity, returnOrderLsitView);
    }

    /**
     * Reuses one use case across calls; loading shows only when isUseLoad() allows it.
     */
    public void getOrderList() {
        if (isEmptyObject(mUseCase)) mUseCase = new ReturnOrderListUseCase();
        if (isUseLoad()) getModuleView().showLoading();
        mUseCase.execute(new CallBackSubscriber());
    }

    private class CallBackSubscriber extends DefaultSubscriber<ReturnOrderListReponse> {
        @Override
        public void onNext(ReturnOrderListReponse returnOrderListReponse) {
            super.onNext(returnOrderListReponse);
            // Checks the attachment at delivery time, so a response that lands after the view was
            // detached is dropped instead of calling into it.
            if (attachViewIsNotNull())
                getModuleView().showOrderList(returnOrderListReponse.data);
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
        // The check covers a screen destroyed before getOrderList ever ran, when mUseCase is still
        // null.
        if (!isEmptyObject(mUseCase)) mUseCase.unsubscribe();
    }
}
