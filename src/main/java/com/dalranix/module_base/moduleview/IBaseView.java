/*
 * Callbacks for showing and hiding a loading indicator and for receiving errors.
 */
package com.dalranix.module_base.moduleview;

public interface IBaseView
{

    void showLoading();

    void hideLoading();

    void iError(Throwable throwable);
}
