/*
 * Adds the code-request and login results to the loading and error callbacks inherited from
 * IBaseView.
 */
package com.dalranix.module_login.moduleview;

import com.dalranix.module_base.moduleview.IBaseView;

public interface LoginModuleView extends IBaseView {

    /**
     * 获取登录验证码的结果回调
     */
    void finishGetCode(String msg);

    /**
     * 登录成功的结果反馈
     */
    void loginSucc(String token);
}
