/*
 * Screen callback that receives the UserInfoBean, whose isMember and isAuth flags are ints.
 */
package com.pelvolio.money.moduleview.user;

import com.pelvolio.money.bean.user.UserInfoBean;
import com.dalranix.module_base.moduleview.IBaseView;

/**
 * Receives the logged-in user's info.
 */
public interface UserInfoView extends IBaseView {
    void userInfo(UserInfoBean userInfoBean);
}
