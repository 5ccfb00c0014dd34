/*
 * Read-only holder for the personal-info record that PersonInfoReponse.data carries back from GET
 * /api/auth/person. It has only getters, so Gson fills its values from the response JSON. It
 * mirrors EditPersonInfoBody field for field. The exceptions are provName and cityName, which
 * exist only on this read side.
 */
package com.pelvolio.money.bean.auth;

/**
 * 个人信息 as the server keeps it; provName and cityName are resolved from the ids.
 */
public class PersonInfoBean {
    private String provId;
    /**
     * Has no counterpart in EditPersonInfoBody: an edit sends provId alone, and the name comes
     * back only when the record is read.
     */
    private String provName;
    private String cityId;
    /**
     * Like provName, read-only; an edit sends cityId, never this name.
     */
    private String cityName;
    private String marriageStatus;
    private String income;
    private String socialSoftwareQq;
    private String socialSoftwareWx;
    private String education;
    private String address;
    private String professional;
    private String company;

    public String getProvId() {
        return provId;
    }

    public String getProvName() {
        return provName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getMarriageStatus() {
        return marriageStatus;
    }

    public String getIncome() {
        return income;
    }

    public String getSocialSoftwareQq() {
        return socialSoftwareQq;
    }

    public String getSocialSoftwareWx() {
        return socialSoftwareWx;
    }

    public String getEducation() {
        return education;
    }

    public String getAddress() {
        return address;
    }

    public String getProfessional() {
        return professional;
    }

    public String getCompany() {
        return company;
    }
}
