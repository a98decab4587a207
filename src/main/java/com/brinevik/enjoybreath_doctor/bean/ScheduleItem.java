/*
 * Describes one schedule day: a weekday string, a date string and its list of PeriodItem2 periods,
 * and it is the element type of ServiceEntity's schedule list.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScheduleItem implements Serializable{
	private String wkday;
	private String date;
	/**
	 * Starts as an empty list, so the no-argument constructor gives a non-null list; the other
	 * constructor and the setter replace it with whatever is passed, null included.
	 */
	private List<PeriodItem2> Periods = new ArrayList<PeriodItem2>();

	public ScheduleItem() {
	}

	public ScheduleItem(String wkday, String date,
			List<PeriodItem2> periods) {
		this.wkday = wkday;
		this.date = date;
		Periods = periods;
	}

	public String getWkday() {
		return wkday;
	}

	public void setWkday(String wkday) {
		this.wkday = wkday;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<PeriodItem2> getPeriods() {
		return Periods;
	}

	public void setPeriods(List<PeriodItem2> periods) {
		Periods = periods;
	}

}
