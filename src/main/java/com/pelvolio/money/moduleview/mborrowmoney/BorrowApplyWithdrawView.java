/*
 * Callback contract that receives the outcome of a withdraw application submitted by
 * BorrowApplyWithdrawViewImpl.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import com.pelvolio.money.network.bean.result.BorrowMoneyApplyWithdrawResult;
import com.dalranix.module_base.moduleview.IBaseView;

public interface BorrowApplyWithdrawView extends IBaseView {


    void applyWithdrawResult(BorrowMoneyApplyWithdrawResult result);
}
