/*
 * Implemented by the screen that pays the member fee; paymentResult is its only callback beyond
 * IBaseView.
 */
package com.pelvolio.money.moduleview.payment;

import com.dalranix.module_base.moduleview.IBaseView;

public interface PayMemberView extends IBaseView {

    /**
     * Receives the string data of a payment order: the payment page (HTML) to load.
     */
    void paymentResult(String data);
}
