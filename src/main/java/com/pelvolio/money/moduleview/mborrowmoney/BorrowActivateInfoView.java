/*
 * Callback contract through which the activate-info loader delivers its BorrowActivateInfoResult
 * to the screen.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import com.pelvolio.money.network.bean.result.BorrowActivateInfoResult;
import com.dalranix.module_base.moduleview.IBaseView;

public interface BorrowActivateInfoView extends IBaseView {
    void showActivateList(BorrowActivateInfoResult result);
}
