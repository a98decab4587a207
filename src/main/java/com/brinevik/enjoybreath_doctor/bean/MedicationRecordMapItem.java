/*
 * Pairs a medication name with its list of daily values.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.List;

/**
 * 一种药在七天里的用药记录。
 */
public class MedicationRecordMapItem {
    private String name;
    /**
     * Held by reference, not copied. Each entry carries its own date, so the list position alone
     * does not give the day.
     */
    private List<MedicationRecordValueEntry> values;

    public MedicationRecordMapItem() {
        super();
    }

    public MedicationRecordMapItem(String name, List<MedicationRecordValueEntry> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MedicationRecordValueEntry> getValues() {
        return values;
    }

    public void setValues(List<MedicationRecordValueEntry> values) {
        this.values = values;
    }
}
