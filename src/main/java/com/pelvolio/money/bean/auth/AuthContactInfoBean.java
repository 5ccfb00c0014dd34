/*
 * Read-only model of one emergency contact, filled by Gson; the relationship is kept as the text
 * the server sends.
 */
package com.pelvolio.money.bean.auth;

/**
 * 紧急联系人: one saved contact.
 */
public class AuthContactInfoBean {
    private String contactName;
    private String contactMobile;
    private String contactRelationship;

    public String getContactName() {
        return contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getContactRelationship() {
        return contactRelationship;
    }
}
