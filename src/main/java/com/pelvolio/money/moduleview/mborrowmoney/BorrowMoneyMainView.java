/*
 * Callback contract for the borrow main screen, called once its data-info request succeeds.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import com.dalranix.module_base.moduleview.IBaseView;

public interface BorrowMoneyMainView extends IBaseView {
    /**
     * 显示其他的信息
     */
    void showInfo();
}
