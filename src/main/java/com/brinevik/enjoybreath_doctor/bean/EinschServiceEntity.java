/*
 * Holds a service's duration, count and price as primitives, plus a ScheduleListItem list in the
 * capitalized field Schedule.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.List;

public class EinschServiceEntity {
    private int svcduration;
    private int svcnum;
    private float svcprice;
    private List<ScheduleListItem> Schedule;

    /**
     * Leaves svcduration and svcnum at 0, svcprice at 0.0f and Schedule null, so a missing
     * schedule shows up as null rather than as an empty list.
     */
    public EinschServiceEntity() {
        super();
    }

    public EinschServiceEntity(int svcduration, int svcnum, float svcprice, List<ScheduleListItem> schedule) {
        this.svcduration = svcduration;
        this.svcnum = svcnum;
        this.svcprice = svcprice;
        // Works only because the parameter is lowercase; naming it Schedule would shadow the field
        // and leave it unset.
        Schedule = schedule;
    }

    public int getSvcduration() {
        return svcduration;
    }

    public void setSvcduration(int svcduration) {
        this.svcduration = svcduration;
    }

    public int getSvcnum() {
        return svcnum;
    }

    public void setSvcnum(int svcnum) {
        this.svcnum = svcnum;
    }

    public float getSvcprice() {
        return svcprice;
    }

    public void setSvcprice(float svcprice) {
        this.svcprice = svcprice;
    }

    public List<ScheduleListItem> getSchedule() {
        return Schedule;
    }

    public void setSchedule(List<ScheduleListItem> schedule) {
        Schedule = schedule;
    }
}
