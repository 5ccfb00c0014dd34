/*
 * Callback contract for the identity screen: receive fetched identity details, and the result
 * string after an edit.
 */
package com.pelvolio.money.moduleview.auth;

import com.pelvolio.money.bean.auth.AuthIdentityInfoBean;
import com.dalranix.module_base.moduleview.IBaseView;

public interface AuthIdentityInfoView extends IBaseView {
    void showIdentityInfo(AuthIdentityInfoBean authIdentityInfoBean);
    void updateSucc(String code);
}
