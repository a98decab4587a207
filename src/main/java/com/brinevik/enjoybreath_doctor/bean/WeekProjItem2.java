/*
 * Same weekday-and-periods shape as WeekProjItem, but the periods are DuringItem2 entries; the
 * list is kept by reference and is null until set.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.List;

public class WeekProjItem2 {
	private String weekday;
	private List<DuringItem2> periods;
	public WeekProjItem2() {
	}
	public WeekProjItem2(String weekday, List<DuringItem2> periods) {
		this.weekday = weekday;
		this.periods = periods;
	}
	public String getWeekday() {
		return weekday;
	}
	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}
	public List<DuringItem2> getPeriods() {
		return periods;
	}
	public void setPeriods(List<DuringItem2> periods) {
		this.periods = periods;
	}
}
