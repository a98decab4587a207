/*
 * Groups the time slots of one weekday for the appointment settings.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.List;

/**
 * 通话预约某一天（weekday 为 "0" 到 "6"，0 为周日）的时段。
 */
public class TimeItem {
    /**
     * Kept as text, so Sunday is "0" and Saturday is "6".
     */
    private String weekday;
    /**
     * Held by reference; the slots that belong to this weekday.
     */
    private List<PeriodItem> periods;

    public TimeItem() {
        super();
    }

    public TimeItem(String weekday, List<PeriodItem> periods) {
        this.weekday = weekday;
        this.periods = periods;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public List<PeriodItem> getPeriods() {
        return periods;
    }

    public void setPeriods(List<PeriodItem> periods) {
        this.periods = periods;
    }
}
