/*
 * One dated peak flow value.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.Date;

/**
 * 某一天的峰流速。
 */
public class PeekFluxesEntry {
    /**
     * In MemosAdapter, the date of the first entry in the list is column 0 of the memo table.
     */
    private Date date;
    private int value;

    public PeekFluxesEntry() {
        super();
    }

    public PeekFluxesEntry(Date date, int value) {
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
