/*
 * Same fields and methods as DuringItem but a separate type, so instances of one cannot be
 * assigned to the other and changes to one class do not carry over to the other.
 */
package com.brinevik.enjoybreath_doctor.bean;

public class DuringItem2 {
    private String bucket;//可外诊地区
    private String locat;//服务地点
    private String num;//外诊人数

    public DuringItem2() {
        super();
    }

    public DuringItem2(String bucket, String locat, String num) {
        this.bucket = bucket;
        this.locat = locat;
        this.num = num;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getLocat() {
        return locat;
    }

    public void setLocat(String locat) {
        this.locat = locat;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
