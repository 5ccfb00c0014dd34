/*
 * Screen callback interface; getTokenSuccess is the only callback it adds to IBaseView.
 */
package com.pelvolio.money.moduleview.other;

import com.dalranix.module_base.moduleview.IBaseView;

/**
 * Receives a Qiniu upload token.
 */
public interface QiNiuYunTokenView extends IBaseView {
    void getTokenSuccess(String token);
}
