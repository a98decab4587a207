/*
 * Data holder for one doctor's details as the field comments describe, with fourteen String fields
 * set through setters or the all-field constructor and read back unchanged. Every value, including
 * counts and times such as msgCoount and registerTime, stays a String, so callers parse them and
 * must handle null or non-numeric text themselves. Nothing is validated.
 */
package com.brinevik.enjoybreath_doctor.bean;

public class DocInfoEntry {
    private String name;//医生名称
    private String title;//职称
    private String major;//擅长
    private String onlinetime;//常驻医院
    private String introduction;//简介
    /**
     * docpic, compic, emppic and prapic are four independent image fields, and setting one leaves
     * the others untouched.
     */
    private String docpic;//照片
    private String compic;//名医认证证书照片
    private String emppic;//执业医师证照片
    private String prapic;//执业记录证书照片
    private String hospital;// 医院名称
    private String audistatus;//认证状态
    private String registerTime;//注册时间
    private String auditTime;//认证时间
    /**
     * Kept as text, so a count of 5 arrives as "5" and must be parsed; Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private String msgCoount;//未读消息数

    /**
     * Leaves all fourteen fields null until setters run.
     */
    public DocInfoEntry() {
        super();
    }

    /**
     * Takes fourteen positional Strings in declaration order; a swap such as hospital with title
     * compiles silently.
     */
    public DocInfoEntry(String name, String title, String major, String onlinetime, String introduction, String docpic, String compic, String emppic, String prapic, String hospital, String audistatus, String registerTime, String auditTime, String msgCoount) {
        this.name = name;
        this.title = title;
        this.major = major;
        this.onlinetime = onlinetime;
        this.introduction = introduction;
        this.docpic = docpic;
        this.compic = compic;
        this.emppic = emppic;
        this.prapic = prapic;
        this.hospital = hospital;
        this.audistatus = audistatus;
        this.registerTime = registerTime;
        this.auditTime = auditTime;
        this.msgCoount = msgCoount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getOnlinetime() {
        return onlinetime;
    }

    public void setOnlinetime(String onlinetime) {
        this.onlinetime = onlinetime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getDocpic() {
        return docpic;
    }

    public void setDocpic(String docpic) {
        this.docpic = docpic;
    }

    public String getCompic() {
        return compic;
    }

    public void setCompic(String compic) {
        this.compic = compic;
    }

    public String getEmppic() {
        return emppic;
    }

    public void setEmppic(String emppic) {
        this.emppic = emppic;
    }

    public String getPrapic() {
        return prapic;
    }

    public void setPrapic(String prapic) {
        this.prapic = prapic;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getAudistatus() {
        return audistatus;
    }

    public void setAudistatus(String audistatus) {
        this.audistatus = audistatus;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getMsgCoount() {
        return msgCoount;
    }

    public void setMsgCoount(String msgCoount) {
        this.msgCoount = msgCoount;
    }
}
