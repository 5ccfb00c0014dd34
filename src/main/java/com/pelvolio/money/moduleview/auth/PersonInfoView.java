/*
 * Callback contract that receives fetched personal details.
 */
package com.pelvolio.money.moduleview.auth;

import com.pelvolio.money.bean.auth.PersonInfoBean;
import com.dalranix.module_base.moduleview.IBaseView;

public interface PersonInfoView extends IBaseView {
    void showPersonInfo(PersonInfoBean personInfo);
}
