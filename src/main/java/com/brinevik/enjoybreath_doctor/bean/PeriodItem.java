/*
 * Holds a period and locat String pair in package-private fields, so code in the same package can
 * bypass the setters; it lacks the rest field that PeriodItem2 has.
 */
package com.brinevik.enjoybreath_doctor.bean;

public class PeriodItem {
    String period;
    String locat;

    public PeriodItem() {
        super();
    }

    public PeriodItem(String period, String locat) {
        this.period = period;
        this.locat = locat;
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
}
