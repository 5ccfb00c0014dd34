/*
 * Body for AuthApi.editContactInfo: one info list of AuthContact entries, each a name, mobile
 * number and relationship, filled through setters.
 */
package com.pelvolio.money.network.bean.requestbody;

import java.util.List;

/**
 * 编辑紧急联系人的请求体: the contacts in slot order.
 */
public class AuthEditContactInfoBody {
    private List<AuthContact> info;

    public void setInfo(List<AuthContact> info) {
        this.info = info;
    }

    /**
     * A list position is a slot, matching the slot order in which AuthContactInfoResponse returns
     * the saved contacts.
     */
    public static class AuthContact {
        private String contactName;
        private String contactMobile;
        private String contactRelationship;

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }

        public void setContactRelationship(String contactRelationship) {
            this.contactRelationship = contactRelationship;
        }
    }
}
