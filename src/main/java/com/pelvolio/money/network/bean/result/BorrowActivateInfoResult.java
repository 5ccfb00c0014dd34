/*
 * Holds the user's quota list under lqds; getLqds returns the list as deserialized.
 */
package com.pelvolio.money.network.bean.result;

import com.pelvolio.money.bean.BorrowActivateItemBean;

import java.util.List;

/**
 * 激活信息：lqds 为用户的额度列表
 */
public class BorrowActivateInfoResult {

    private List<BorrowActivateItemBean> lqds;

    public List<BorrowActivateItemBean> getLqds() {
        return lqds;
    }
}
