/*
 * Screen callback for the repayment list fed by ReturnOrderListViewImpl; failures arrive through
 * IBaseView's iError.
 */
package com.pelvolio.money.moduleview.mreturnmoney;

import com.dalranix.module_base.moduleview.IBaseView;
import com.pelvolio.money.bean.ReturnOrderBean;

import java.util.List;

public interface ReturnOrderLsitView extends IBaseView {

    /**
     * Receives the orders to repay from the response data.
     */
    void showOrderList(List<ReturnOrderBean> orderList);
}
