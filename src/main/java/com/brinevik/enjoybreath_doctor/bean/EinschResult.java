/*
 * Wraps one EinschServiceEntity; the setter and constructor assign the capitalized field Service
 * without this, which works only because the parameter name is lowercase.
 */
package com.brinevik.enjoybreath_doctor.bean;

public class EinschResult {
    private EinschServiceEntity Service;

    public EinschResult() {
        super();
    }

    public EinschResult(EinschServiceEntity service) {
        Service = service;
    }

    public EinschServiceEntity getService() {
        return Service;
    }

    public void setService(EinschServiceEntity service) {
        Service = service;
    }
}
