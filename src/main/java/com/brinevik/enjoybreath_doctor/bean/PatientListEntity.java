/*
 * Pairs a RedataItem, whose rows hold PatientItem entries, with a ResultEntity; both fields stay
 * null after the empty constructor until they are set.
 */
package com.brinevik.enjoybreath_doctor.bean;

public class PatientListEntity {
    private RedataItem redata;
    private ResultEntity result;

    public PatientListEntity() {
        super();
    }

    public PatientListEntity(RedataItem redata, ResultEntity result) {
        this.redata = redata;
        this.result = result;
    }

    public RedataItem getRedata() {
        return redata;
    }

    public void setRedata(RedataItem redata) {
        this.redata = redata;
    }

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }
}
