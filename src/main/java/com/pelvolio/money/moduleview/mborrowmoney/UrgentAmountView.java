/*
 * Callback contract with one method that receives a single string result.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import com.dalranix.module_base.moduleview.IBaseView;

public interface UrgentAmountView extends IBaseView {


    void urgentAmountResult(String data);
}
