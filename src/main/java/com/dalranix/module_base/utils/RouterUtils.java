/*
 * ARouter path constants plus helpers that navigate to them through the ARouter singleton. Each
 * constant must equal the path registered on its target activity, or navigation finds no route.
 */
package com.dalranix.module_base.utils;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouterUtils {


    public static final String USER_LOGIN_ACTIVITY = "/user/login";
    public static final String USER_REGIST_AGREEMENT_ACTIVITY = "/user/regist/agreement";

    public static final String MAIN_ACTIVITY = "/main";

    public static final String AUTH_CENTER_ACTIVITY = "/app/auth/center";


    public static void startLoginActivity() {

        // The login route also carries a string extra under the key topHint, which the target can
        // read from its extras.
        ARouter.getInstance().build(USER_LOGIN_ACTIVITY)
                .withString("topHint","传递数据")
                .navigation();

    }

    public static void startRegistAgreementActivity() {
        ARouter.getInstance().build(USER_REGIST_AGREEMENT_ACTIVITY).navigation();
    }

    public static void startMainActivity() {
        ARouter.getInstance().build(MAIN_ACTIVITY).navigation();
    }

    public static void startAuthActivity() {
        ARouter.getInstance().build(AUTH_CENTER_ACTIVITY).navigation();
    }


}
