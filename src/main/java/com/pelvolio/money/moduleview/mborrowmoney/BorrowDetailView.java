/*
 * Callback contract that receives the BorrowNewOrderDetailBean produced when a borrow order detail
 * is loaded.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import com.pelvolio.money.bean.BorrowNewOrderDetailBean;
import com.dalranix.module_base.moduleview.IBaseView;

public interface BorrowDetailView extends IBaseView {

    void showDetail(BorrowNewOrderDetailBean borrowNewOrderDetailBean);
}
