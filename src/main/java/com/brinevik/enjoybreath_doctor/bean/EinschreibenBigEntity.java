/*
 * Holds a WeekProjItem list in a package-private field, so classes in this package can change it
 * without the setter.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.List;

public class EinschreibenBigEntity {
    List<WeekProjItem> time;

    public EinschreibenBigEntity() {
        super();
    }

    public EinschreibenBigEntity(List<WeekProjItem> time) {
        this.time = time;
    }

    public List<WeekProjItem> getTime() {
        return time;
    }

    public void setTime(List<WeekProjItem> time) {
        this.time = time;
    }
}
