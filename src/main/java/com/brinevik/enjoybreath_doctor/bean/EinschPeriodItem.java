/*
 * Holds one period's three Strings as the field comments describe, with the same fields as
 * PeriodItem2 but without implementing Serializable; rest is text, so a remaining count of 2 is
 * stored as "2" and needs parsing.
 */
package com.brinevik.enjoybreath_doctor.bean;

public class EinschPeriodItem {
    private String period;  //时段
    private String locat;  //服务地点
    private String rest;  //剩余名额

    public EinschPeriodItem() {
        super();
    }

    public EinschPeriodItem(String period, String locat, String rest) {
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
