/*
 * Body for AuthApi.editPersonInfo, the write side of PersonInfoBean. It carries the same fields
 * except provName and cityName, so only the province and city ids are sent.
 */
package com.pelvolio.money.network.bean.requestbody;

/**
 * 编辑个人信息的请求体
 */
public class EditPersonInfoBody {
    /**
     * Same string ids that PersonInfoBean.getProvId and getCityId return, so a loaded record can
     * be copied straight back when only other fields change.
     */
    private String provId;
    private String cityId;
    /**
     * Plain strings with no checks in this class; which values each field accepts is decided by
     * the server.
     */
    private String marriageStatus;
    private String income;
    private String socialSoftwareQq;
    private String socialSoftwareWx;
    private String education;
    private String address;
    private String professional;
    private String company;

    /**
     * Each setter only stores its value; nothing here keeps provId and cityId consistent with each
     * other.
     */
    public void setProvId(String provId) {
        this.provId = provId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setMarriageStatus(String marriageStatus) {
        this.marriageStatus = marriageStatus;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setSocialSoftwareQq(String socialSoftwareQq) {
        this.socialSoftwareQq = socialSoftwareQq;
    }

    public void setSocialSoftwareWx(String socialSoftwareWx) {
        this.socialSoftwareWx = socialSoftwareWx;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
