/*
 * Callback contract through which fetched bank details are handed to a screen.
 */
package com.pelvolio.money.moduleview.auth;

import com.pelvolio.money.bean.auth.AuthBankInfoBean;
import com.dalranix.module_base.moduleview.IBaseView;

public interface AuthBankInfoView extends IBaseView {
    void showBankInfo(AuthBankInfoBean authBankInfoBean);
}
