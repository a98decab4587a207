/*
 * Pairs a week name with its grid of PreiodItem entries and is serializable; the list is stored by
 * reference and is null until set.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.io.Serializable;
import java.util.List;

public class TimeSetItem implements Serializable{
	private String weekName;
	private List<PreiodItem> gridList;
	public TimeSetItem() {
	}
	public TimeSetItem(String weekName, List<PreiodItem> gridList) {
		this.weekName = weekName;
		this.gridList = gridList;
	}
	public String getWeekName() {
		return weekName;
	}
	public void setWeekName(String weekName) {
		this.weekName = weekName;
	}
	public List<PreiodItem> getGridList() {
		return gridList;
	}
	public void setGridList(List<PreiodItem> gridList) {
		this.gridList = gridList;
	}
	
}
