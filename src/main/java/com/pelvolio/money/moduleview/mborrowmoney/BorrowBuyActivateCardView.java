/*
 * Receives the string returned by the activate-card purchase request.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import com.dalranix.module_base.moduleview.IBaseView;

public interface BorrowBuyActivateCardView extends IBaseView {
    void buyActivateCardResult(String buyUrl);
}
