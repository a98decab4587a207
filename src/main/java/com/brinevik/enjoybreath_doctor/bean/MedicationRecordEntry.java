/*
 * Plain name and count pair, shown by MedicationRecordEntryAdapter.
 */
package com.brinevik.enjoybreath_doctor.bean;

/**
 * 月统计里一种药用过的天数。
 */
public class MedicationRecordEntry {
    private String name;
    /**
     * A string that the adapter shows with "天" appended, so "3" shows as "3天".
     */
    private String value;

    public MedicationRecordEntry() {
        super();
    }

    public MedicationRecordEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
