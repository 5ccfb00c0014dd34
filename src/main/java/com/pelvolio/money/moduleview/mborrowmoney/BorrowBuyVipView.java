/*
 * Callback contract with one method that receives a redirect URL string.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import com.dalranix.module_base.moduleview.IBaseView;

public interface BorrowBuyVipView extends IBaseView {


    void buyVipResult(String redirectUrl);
}
