/*
 * Holds the PatientItem rows list by reference, unlike ReDataEntity, whose list is named record
 * and holds AppointAllItem.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.List;

public class RedataItem {
    private List<PatientItem> rows;

    public RedataItem() {
        super();
    }

    public RedataItem(List<PatientItem> rows) {
        this.rows = rows;
    }

    public List<PatientItem> getRows() {
        return rows;
    }

    public void setRows(List<PatientItem> rows) {
        this.rows = rows;
    }
}
