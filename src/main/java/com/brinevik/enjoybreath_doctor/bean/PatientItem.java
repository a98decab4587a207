/*
 * Holds one patient row of six Strings as the field comments describe, and RedataItem collects
 * these in its rows list. Values pass through unchanged, so patage is text and firstletters is
 * whatever the source supplied, not something derived from name here.
 */
package com.brinevik.enjoybreath_doctor.bean;

public class PatientItem {
    private String userPatientInfoId;//患者图像编号
    private String name;//姓名
    private String firstletters;//姓名首字母
    private String patage;//患者年龄
    private String illness;//疾病名称
    private String patientUrl;//患者头像地址

    public PatientItem() {
        super();
    }

    /**
     * Takes six positional Strings in declaration order; swapping name and firstletters, for
     * example, compiles and runs without error.
     */
    public PatientItem(String userPatientInfoId, String name, String firstletters, String patage, String illness, String patientUrl) {
        this.userPatientInfoId = userPatientInfoId;
        this.name = name;
        this.firstletters = firstletters;
        this.patage = patage;
        this.illness = illness;
        this.patientUrl = patientUrl;
    }

    public String getUserPatientInfoId() {
        return userPatientInfoId;
    }

    public void setUserPatientInfoId(String userPatientInfoId) {
        this.userPatientInfoId = userPatientInfoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstletters() {
        return firstletters;
    }

    public void setFirstletters(String firstletters) {
        this.firstletters = firstletters;
    }

    public String getPatage() {
        return patage;
    }

    public void setPatage(String patage) {
        this.patage = patage;
    }

    public String getIllness() {
        return illness;
    }

    public void setIllness(String illness) {
        this.illness = illness;
    }

    public String getPatientUrl() {
        return patientUrl;
    }

    public void setPatientUrl(String patientUrl) {
        this.patientUrl = patientUrl;
    }
}
