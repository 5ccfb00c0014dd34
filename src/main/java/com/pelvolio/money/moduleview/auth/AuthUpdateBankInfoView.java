/*
 * Callback receiving the result string after bank details are saved.
 */
package com.pelvolio.money.moduleview.auth;

import com.dalranix.module_base.moduleview.IBaseView;

public interface AuthUpdateBankInfoView extends IBaseView {
    void updateSucc(String result);
}
