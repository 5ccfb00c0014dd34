/*
 * Hands the loading of the return-order list to a ReturnOrderListViewImpl. It is built once, from
 * the activity and the first view passed in. Later calls reuse that instance, so they keep the
 * first view. setUseFlag has an effect only after the list has been requested at least once.
 */
package com.pelvolio.money.presenter;

import android.app.Activity;

import com.pelvolio.money.moduleview.mreturnmoney.ReturnOrderListViewImpl;
import com.pelvolio.money.moduleview.mreturnmoney.ReturnOrderLsitView;
import com.dalranix.module_base.presenter.BaseMvpPresenter;

public class ReturnPresenter extends BaseMvpPresenter {

    private ReturnOrderListViewImpl mReturnOrderListView;

    public ReturnPresenter(Activity activity) {
        super(activity);
    }

    public void getReturnOrderList(ReturnOrderLsitView view) {
        // A view passed on a later call is ignored, because the existing instance is kept.
        if (isNull(mReturnOrderListView)) {
            mReturnOrderListView = new ReturnOrderListViewImpl(getActivity(), view);
        }
        mReturnOrderListView.getOrderList();
    }

    public void setUseFlag(boolean flag) {
        // Before the first getReturnOrderList call there is no instance, so the flag is dropped.
        if (mReturnOrderListView != null) {
            mReturnOrderListView.setShowLoad(flag);
        }
    }

}
