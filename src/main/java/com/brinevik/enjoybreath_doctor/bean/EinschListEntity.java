/*
 * Pairs an EinschResult, which wraps an EinschServiceEntity, with a SuccessItem; both are stored
 * by reference and may be null after the empty constructor.
 */
package com.brinevik.enjoybreath_doctor.bean;

public class EinschListEntity {
    private EinschResult result;
    private SuccessItem suc;

    public EinschListEntity() {
        super();
    }

    public EinschListEntity(EinschResult result, SuccessItem suc) {
        this.result = result;
        this.suc = suc;
    }

    public EinschResult getResult() {
        return result;
    }

    public void setResult(EinschResult result) {
        this.result = result;
    }

    public SuccessItem getSuc() {
        return suc;
    }

    public void setSuc(SuccessItem suc) {
        this.suc = suc;
    }
}
