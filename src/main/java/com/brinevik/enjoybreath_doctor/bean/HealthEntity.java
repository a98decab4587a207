/*
 * Pairs a HealthItem list with a SuccessItem; the list is stored and returned by reference, so
 * edits made through getRows change this object's contents.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.List;

public class HealthEntity {
    private List<HealthItem> rows;
    private SuccessItem suc;

    public HealthEntity() {
        super();
    }

    public HealthEntity(List<HealthItem> rows, SuccessItem suc) {
        this.rows = rows;
        this.suc = suc;
    }

    public List<HealthItem> getRows() {
        return rows;
    }

    public void setRows(List<HealthItem> rows) {
        this.rows = rows;
    }

    public SuccessItem getSuc() {
        return suc;
    }

    public void setSuc(SuccessItem suc) {
        this.suc = suc;
    }
}
