/*
 * Pairs a ReDataEntity, whose record list holds AppointAllItem rows, with a ResultEntity; either
 * may be null when the object is built with the empty constructor.
 */
package com.brinevik.enjoybreath_doctor.bean;

public class AppointAllListEntity {
    private ReDataEntity redata;
    private ResultEntity result;

    public AppointAllListEntity() {
        super();
    }

    public AppointAllListEntity(ReDataEntity redata, ResultEntity result) {
        this.redata = redata;
        this.result = result;
    }

    public ReDataEntity getRedata() {
        return redata;
    }

    public void setRedata(ReDataEntity redata) {
        this.redata = redata;
    }

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }
}
