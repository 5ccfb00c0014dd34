/*
 * Callback contract that receives a MemberShipBean through succMemberShip.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import com.pelvolio.money.bean.MemberShipBean;
import com.dalranix.module_base.moduleview.IBaseView;

public interface MemberShipView extends IBaseView {
    void succMemberShip(MemberShipBean memberShipBean);
}
