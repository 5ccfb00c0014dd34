/*
 * Loads the help-center ask list and forwards it to the attached HelpCenterAskListView. getAskList
 * builds one use case on first use, may show loading, and runs the request with a
 * CallBackSubsceiber. That subscriber passes the response's data or the error back to the view.
 */
package com.pelvolio.money.moduleview.helpcenter;

import android.app.Activity;

import com.pelvolio.money.network.response.HelpCenterAskListResponse;
import com.pelvolio.money.network.usecase.help.HelpCenterAskListUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.moduleview.IBaseModule;

public class HelpCenterAskListViewImpl extends IBaseModule<HelpCenterAskListView> {

    /**
     * Created on the first getAskList call and reused by every later call.
     */
    private HelpCenterAskListUseCase mUseCase;

    public HelpCenterAskListViewImpl(Activity activity, HelpCenterAskListView helpCenterAskView) {
        super(activity, helpCenterAskView);
    }

    public void getAskList() {
        if (isEmptyObject(mUseCase)) mUseCase = new HelpCenterAskListUseCase();
        // Loading is gated by isUseLoad(), while the callbacks below are gated by
        // attachViewIsNotNull(), so the two checks are made separately.
        if(isUseLoad()) getModuleView().showLoading();
        mUseCase.execute(new CallBackSubsceiber());
    }

    private class CallBackSubsceiber extends DefaultSubscriber<HelpCenterAskListResponse>{
        @Override
        public void onNext(HelpCenterAskListResponse helpCenterAskListResponse) {
            super.onNext(helpCenterAskListResponse);
            // The response's data list is passed straight to showAskList with no filtering here.
            if(attachViewIsNotNull()) getModuleView().showAskList(helpCenterAskListResponse.data);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if(attachViewIsNotNull()) getModuleView().iError(e);
        }
    }
}
