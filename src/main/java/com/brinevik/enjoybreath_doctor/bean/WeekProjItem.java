/*
 * Pairs a weekday string with a list of DuringItem periods; the list is kept by reference and
 * stays null until passed to the constructor or setter.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.List;

public class WeekProjItem {
	private String weekday;
	private List<DuringItem> periods;
	public WeekProjItem() {
	}
	public WeekProjItem(String weekday, List<DuringItem> periods) {
		this.weekday = weekday;
		this.periods = periods;
	}
	public String getWeekday() {
		return weekday;
	}
	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}
	public List<DuringItem> getPeriods() {
		return periods;
	}
	public void setPeriods(List<DuringItem> periods) {
		this.periods = periods;
	}
	
}
