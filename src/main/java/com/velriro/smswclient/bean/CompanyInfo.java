/*
 * Holds a company's basic profile as plain text fields, read as they are, with no validation or
 * derived values.
 */
package com.velriro.smswclient.bean;

/**
 * CompanyInfo<br/>
 * 企业基本信息
 */
public class CompanyInfo extends BaseBean {

    private String companyName;//企业名称

    /**
     * Kept as text rather than a number, so leading zeros and letters in the code survive.
     */
    private String orgCode;//组织机构代码

    /**
     * Holds the area's name, not its code, so matching it against a filter option means comparing
     * it with Area.getName().
     */
    private String areaName;//所属街道

    private String address;//地址

    private String contactor;//联系人

    /**
     * Text, so leading zeros, spaces and extension marks pass through unchanged. Nothing here
     * checks the format.
     */
    private String tel;//联系电话

    private String country;//国别

    private String intro;//企业简介

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public String getContactor() {
        return contactor;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntro() {
        return intro;
    }
}
