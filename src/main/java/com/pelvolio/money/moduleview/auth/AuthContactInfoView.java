/*
 * Callback contract for the contact screen: receive the fetched contact list, and the result
 * string after saving edits.
 */
package com.pelvolio.money.moduleview.auth;

import com.pelvolio.money.bean.auth.AuthContactInfoBean;
import com.dalranix.module_base.moduleview.IBaseView;

import java.util.List;

public interface AuthContactInfoView extends IBaseView {
    void showContactInfo(List<AuthContactInfoBean> list);
    void updateSucc(String result);
}
