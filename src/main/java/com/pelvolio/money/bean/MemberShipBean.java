/*
 * Read-only model of the membership fee, filled by Gson from the value and remark fields.
 */
package com.pelvolio.money.bean;

/**
 * 会员费：value 为金额，remark 为支付的业务说明。
 */
public class MemberShipBean {

    private String value;
    private String remark;

    public String getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }
}
