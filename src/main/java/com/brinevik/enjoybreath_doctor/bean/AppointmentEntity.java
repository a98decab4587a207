/*
 * Serializable wrapper pairing a ResultItem with an AppointmentStatus, both held by reference;
 * Java serialization of a non-null field also needs that field's type to be serializable.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.io.Serializable;

/**
 * @see 约诊实体<br>
 */
public class AppointmentEntity implements Serializable {
    private ResultItem result;
    private AppointmentStatus suc;

    public AppointmentEntity() {
        super();
    }

    public ResultItem getResult() {
        return result;
    }

    public void setResult(ResultItem result) {
        this.result = result;
    }

    public AppointmentStatus getSuc() {
        return suc;
    }

    public void setSuc(AppointmentStatus suc) {
        this.suc = suc;
    }

    public AppointmentEntity(ResultItem result, AppointmentStatus suc) {
        this.result = result;
        this.suc = suc;
    }

}
