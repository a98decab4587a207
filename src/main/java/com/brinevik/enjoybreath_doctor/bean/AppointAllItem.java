/*
 * Plain data holder for one record of the list that ReDataEntity holds, made of sixteen String
 * fields whose getters and setters store and return each value unchanged. Nothing is validated or
 * converted, so values such as duration, age and date stay text, and callers must parse them and
 * handle null themselves. The empty constructor leaves every field null, and the full constructor
 * takes all sixteen values in declaration order.
 */
package com.brinevik.enjoybreath_doctor.bean;

public class AppointAllItem {
    private String svcname;
    private String svctype;
    /**
     * Kept as text like every field here, so a duration of 30 is stored as "30" and must be parsed
     * before any arithmetic.
     */
    private String svcduration;
    private String patid;
    private String patname;
    private String picUrl;
    private String illness;
    private String patage;
    private String svcdate;
    private String svcwk;
    private String svctime;
    private String svclocat;
    /**
     * svcstatus and status are independent fields, so updating one through its setter leaves the
     * other unchanged and code must set whichever one the reader expects.
     */
    private String svcstatus;
    private String status;
    private String svcchgflg;
    private String svcrecodid;

    /**
     * Leaves all sixteen fields null, so each getter returns null until its matching setter has
     * run.
     */
    public AppointAllItem() {
    }

    /**
     * Takes sixteen positional Strings in field order; swapping two, such as patid and patname,
     * still compiles and runs, so check the order when adding a field here.
     */
    public AppointAllItem(String svcname, String svctype, String svcduration, String patid, String patname, String picUrl, String illness, String patage, String svcdate, String svcwk, String svctime, String svclocat, String svcstatus, String status, String svcchgflg, String svcrecodid) {
        this.svcname = svcname;
        this.svctype = svctype;
        this.svcduration = svcduration;
        this.patid = patid;
        this.patname = patname;
        this.picUrl = picUrl;
        this.illness = illness;
        this.patage = patage;
        this.svcdate = svcdate;
        this.svcwk = svcwk;
        this.svctime = svctime;
        this.svclocat = svclocat;
        this.svcstatus = svcstatus;
        this.status = status;
        this.svcchgflg = svcchgflg;
        this.svcrecodid = svcrecodid;
    }

    public String getSvcname() {
        return svcname;
    }

    public void setSvcname(String svcname) {
        this.svcname = svcname;
    }

    public String getSvctype() {
        return svctype;
    }

    public void setSvctype(String svctype) {
        this.svctype = svctype;
    }

    public String getSvcduration() {
        return svcduration;
    }

    public void setSvcduration(String svcduration) {
        this.svcduration = svcduration;
    }

    public String getPatid() {
        return patid;
    }

    public void setPatid(String patid) {
        this.patid = patid;
    }

    public String getPatname() {
        return patname;
    }

    public void setPatname(String patname) {
        this.patname = patname;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getIllness() {
        return illness;
    }

    public void setIllness(String illness) {
        this.illness = illness;
    }

    public String getPatage() {
        return patage;
    }

    public void setPatage(String patage) {
        this.patage = patage;
    }

    public String getSvcdate() {
        return svcdate;
    }

    public void setSvcdate(String svcdate) {
        this.svcdate = svcdate;
    }

    public String getSvcwk() {
        return svcwk;
    }

    public void setSvcwk(String svcwk) {
        this.svcwk = svcwk;
    }

    public String getSvctime() {
        return svctime;
    }

    public void setSvctime(String svctime) {
        this.svctime = svctime;
    }

    public String getSvclocat() {
        return svclocat;
    }

    public void setSvclocat(String svclocat) {
        this.svclocat = svclocat;
    }

    public String getSvcstatus() {
        return svcstatus;
    }

    public void setSvcstatus(String svcstatus) {
        this.svcstatus = svcstatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSvcchgflg() {
        return svcchgflg;
    }

    public void setSvcchgflg(String svcchgflg) {
        this.svcchgflg = svcchgflg;
    }

    public String getSvcrecodid() {
        return svcrecodid;
    }

    public void setSvcrecodid(String svcrecodid) {
        this.svcrecodid = svcrecodid;
    }
}
