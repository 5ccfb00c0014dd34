/*
 * Callback contract that receives the list of BorrowOrder entries making up the borrow history.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import com.pelvolio.money.bean.BorrowOrder;
import com.dalranix.module_base.moduleview.IBaseView;

import java.util.List;

public interface BorrowHistoryView extends IBaseView {
    void showBorrowHistory(List<BorrowOrder> list);
}
