/*
 * Describes a service with an int duration, an int number, a float price and a list of
 * ScheduleItem days; ResultItem wraps one of these.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceEntity implements Serializable {
	private int svcduration;
	private int svcnum;
	/**
	 * A float is binary floating point, so a price such as 0.1 is stored only approximately.
	 */
	private float svcprice;
	/**
	 * Empty by default, so the no-argument constructor gives a non-null list; the four-argument
	 * constructor stores the passed list as is.
	 */
	private List<ScheduleItem> Schedule = new ArrayList<ScheduleItem>();

	public ServiceEntity() {
	}

	public ServiceEntity(int svcduration, int svcnum, float svcprice,
						 List<ScheduleItem> schedule) {
		this.svcduration = svcduration;
		this.svcnum = svcnum;
		this.svcprice = svcprice;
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

	public List<ScheduleItem> getSchedule() {
		return Schedule;
	}

	public void setSchedule(List<ScheduleItem> schedule) {
		Schedule = schedule;
	}

}
