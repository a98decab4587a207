/*
 * One dated value for one medication.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.Date;

/**
 * 某一天该药的用量，大于 0 为用过。
 */
public class MedicationRecordValueEntry {
    private Date date;
    /**
     * Zero means the medication was not used that day. Whether a negative value can occur is not
     * checked here.
     */
    private int value;

    public MedicationRecordValueEntry() {
        super();
    }

    public MedicationRecordValueEntry(Date date, int value) {
        this.date = date;
        this.value = value;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
