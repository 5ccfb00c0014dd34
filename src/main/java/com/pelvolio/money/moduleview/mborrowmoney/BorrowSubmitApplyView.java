/*
 * Callback contract that receives the BorrowSubmitApplyResult once a borrow application submission
 * completes.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import com.pelvolio.money.network.bean.result.BorrowSubmitApplyResult;
import com.dalranix.module_base.moduleview.IBaseView;

public interface BorrowSubmitApplyView extends IBaseView {


    void applyResult(BorrowSubmitApplyResult result);
}
