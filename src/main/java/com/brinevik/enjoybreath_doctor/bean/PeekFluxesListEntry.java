/*
 * Pairs a ResultEntry with a SuccessItem, both stored and returned by reference; the empty
 * constructor leaves both null, so callers must check before dereferencing.
 */
package com.brinevik.enjoybreath_doctor.bean;

public class PeekFluxesListEntry {
    private ResultEntry result;
    private SuccessItem suc;

    public PeekFluxesListEntry() {
        super();
    }

    public PeekFluxesListEntry(ResultEntry result, SuccessItem suc) {
        this.result = result;
        this.suc = suc;
    }

    public ResultEntry getResult() {
        return result;
    }

    public void setResult(ResultEntry result) {
        this.result = result;
    }

    public SuccessItem getSuc() {
        return suc;
    }

    public void setSuc(SuccessItem suc) {
        this.suc = suc;
    }
}
