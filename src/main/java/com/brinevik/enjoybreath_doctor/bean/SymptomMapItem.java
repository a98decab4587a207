/*
 * Pairs a symptom name with its list of daily values.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.List;

/**
 * 一种症状在七天里的记录。
 */
public class SymptomMapItem {
    private String name;
    /**
     * Held by reference, not copied. Each entry carries its own date, so the list position alone
     * does not give the day.
     */
    private List<SymptomValueEntry> values;

    public SymptomMapItem() {
        super();
    }

    public SymptomMapItem(String name, List<SymptomValueEntry> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SymptomValueEntry> getValues() {
        return values;
    }

    public void setValues(List<SymptomValueEntry> values) {
        this.values = values;
    }
}
