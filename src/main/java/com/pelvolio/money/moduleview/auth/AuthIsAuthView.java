/*
 * Callback through which an auth check returns its result string.
 */
package com.pelvolio.money.moduleview.auth;

import com.dalranix.module_base.moduleview.IBaseView;

public interface AuthIsAuthView extends IBaseView {
    void isAuthEnd(String code);
}
