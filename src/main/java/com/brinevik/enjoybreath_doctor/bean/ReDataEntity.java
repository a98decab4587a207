/*
 * Holds the AppointAllItem list named record; the list is shared by reference and is null until
 * set when the object is built empty.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.List;

public class ReDataEntity {
    private List<AppointAllItem> record;

    public ReDataEntity() {
        super();
    }

    public ReDataEntity(List<AppointAllItem> record) {
        this.record = record;
    }

    public List<AppointAllItem> getRecord() {
        return record;
    }

    public void setRecord(List<AppointAllItem> record) {
        this.record = record;
    }
}
