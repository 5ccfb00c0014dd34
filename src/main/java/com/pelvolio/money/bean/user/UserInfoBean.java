/*
 * Flags for the logged-in user, handed to UserInfoView.userInfo; an int the JSON leaves out stays
 * 0.
 */
package com.pelvolio.money.bean.user;

/**
 * The logged-in user's info: isMember and isAuth are 1 when true, 0 otherwise.
 */
public class UserInfoBean {
    private int isMember;
    private int isAuth;

    public int getIsMember() {
        return isMember;
    }

    public int getIsAuth() {
        return isAuth;
    }
}
