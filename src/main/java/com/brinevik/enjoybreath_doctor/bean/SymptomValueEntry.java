/*
 * One dated symptom flag.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.Date;

/**
 * 某一天是否有该症状，1 为有。
 */
public class SymptomValueEntry {
    private Date date;
    /**
     * 1 means the symptom was present; this class does not limit the value to 0 or 1.
     */
    private int value;

    public SymptomValueEntry() {
        super();
    }

    public SymptomValueEntry(Date date, int value) {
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
