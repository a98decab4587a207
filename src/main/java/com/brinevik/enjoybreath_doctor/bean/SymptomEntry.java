/*
 * Plain name and count pair, shown by SickStateListAdapter.
 */
package com.brinevik.enjoybreath_doctor.bean;

/**
 * 月统计里一种症状出现的天数。
 */
public class SymptomEntry {
    private String name;
    /**
     * A string that the adapter shows with "天" appended, so "4" shows as "4天".
     */
    private String value;

    public SymptomEntry() {
        super();
    }

    public SymptomEntry(String name, String value) {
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
