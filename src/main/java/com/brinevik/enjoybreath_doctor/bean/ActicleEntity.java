/*
 * Callback pair that a caller invokes to show or hide loading.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.List;

public class ActicleEntity {
    private List<AticlesItem> rows;
    private SuccessItem suc;

    public ActicleEntity() {
        super();
    }

    public ActicleEntity(List<AticlesItem> rows, SuccessItem suc) {
        this.rows = rows;
        this.suc = suc;
    }

    public List<AticlesItem> getRows() {
        return rows;
    }

    public void setRows(List<AticlesItem> rows) {
        this.rows = rows;
    }

    public SuccessItem getSuc() {
        return suc;
    }

    public void setSuc(SuccessItem suc) {
        this.suc = suc;
    }
}
