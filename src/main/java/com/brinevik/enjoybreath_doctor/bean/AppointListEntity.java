/*
 * Wraps the list of per-weekday time slots that is sent as the time parameter.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.List;

/**
 * 提交通话预约设置时的 time 参数。
 */
public class AppointListEntity {
    /**
     * Held by reference; each TimeItem in it covers one weekday.
     */
    private List<TimeItem> time;

    public AppointListEntity() {
        super();
    }

    public AppointListEntity(List<TimeItem> time) {
        this.time = time;
    }

    public List<TimeItem> getTime() {
        return time;
    }

    public void setTime(List<TimeItem> time) {
        this.time = time;
    }
}
