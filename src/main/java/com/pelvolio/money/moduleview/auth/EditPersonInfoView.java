/*
 * Callback receiving the result string after personal details are saved.
 */
package com.pelvolio.money.moduleview.auth;

import com.dalranix.module_base.moduleview.IBaseView;

public interface EditPersonInfoView extends IBaseView {
    void updateSucc(String resultCode);
}
