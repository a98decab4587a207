/*
 * Same shape as EinschreibenBigEntity but holds WeekProjItem2 entries; its package-private list is
 * likewise reachable without the setter.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.List;

public class EinschreibenBigEntity2 {
    List<WeekProjItem2> time;

    public EinschreibenBigEntity2() {
        super();
    }

    public EinschreibenBigEntity2(List<WeekProjItem2> time) {
        this.time = time;
    }

    public List<WeekProjItem2> getTime() {
        return time;
    }

    public void setTime(List<WeekProjItem2> time) {
        this.time = time;
    }
}
