/*
 * Same weekday, date and periods shape as ScheduleItem, but with EinschPeriodItem periods, and not
 * serializable.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.List;

public class ScheduleListItem {
	private String wkday;
	private String date;
	/**
	 * Unlike ScheduleItem, the list starts null, so getPeriods returns null until a list is passed
	 * in.
	 */
	private List<EinschPeriodItem> Periods ;

	public ScheduleListItem() {
	}

	public ScheduleListItem(String wkday, String date,
			List<EinschPeriodItem> periods) {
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

	public List<EinschPeriodItem> getPeriods() {
		return Periods;
	}

	public void setPeriods(List<EinschPeriodItem> periods) {
		Periods = periods;
	}

}
