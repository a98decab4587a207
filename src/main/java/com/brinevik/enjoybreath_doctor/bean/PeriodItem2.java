/*
 * Serializable holder of three Strings as the field comments describe, with the same fields as
 * EinschPeriodItem; rest stays text, so two remaining places arrive as "2" and need parsing before
 * arithmetic.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.io.Serializable;

public class PeriodItem2 implements Serializable {
    private String period;  //时段
    private String locat;  //服务地点
    private String rest;  //剩余名额

    public PeriodItem2() {
        super();
    }

    public PeriodItem2(String period, String locat, String rest) {
        this.period = period;
        this.locat = locat;
        this.rest = rest;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getLocat() {
        return locat;
    }

    public void setLocat(String locat) {
        this.locat = locat;
    }

    public String getRest() {
        return rest;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }
}
