/*
 * Screen-side callback that receives the help-center ask list once the loader has fetched it.
 */
package com.pelvolio.money.moduleview.helpcenter;

import com.pelvolio.money.network.bean.result.HelpCenterAskListBean;
import com.dalranix.module_base.moduleview.IBaseView;

import java.util.List;

public interface HelpCenterAskListView extends IBaseView {
    void showAskList(List<HelpCenterAskListBean> list);
}
