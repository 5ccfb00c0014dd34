package com.pelvolio.money.presenter;

import android.app.Activity;

import com.pelvolio.money.moduleview.helpcenter.HelpCenterAskListView;
import com.pelvolio.money.moduleview.helpcenter.HelpCenterAskListViewImpl;
import com.dalranix.module_base.presenter.BaseMvpPresenter;

/**
 * 帮助中心: loads the question list through HelpCenterAskListViewImpl.
 */
public class HelpCenterPresenter extends BaseMvpPresenter {

    private HelpCenterAskListViewImpl mAskListView;

    public HelpCenterPresenter(Activity activity) {
        super(activity);
    }

    public void getAskList(HelpCenterAskListView view) {
        if (isNull(mAskListView)) {
            mAskListView = new HelpCenterAskListViewImpl(getActivity(), view);
        } else {
            mAskListView.attachView(getActivity(), view);
        }
        mAskListView.getAskList();
    }

    @Override
    public void onDestoryPresenter() {
        super.onDestoryPresenter();
        if (objectIsNotNull(mAskListView)) {
            mAskListView.onDestoryModuleView();
            mAskListView = null;
        }
    }
}
