/*
 * Repeats the id and month getters and the four-String updateView2 of DoctorToGetAllDataListener,
 * without getCurrentDate or the five-argument updateView.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener2;

public interface DoctorToGetDataofMonthListener extends BaseListener2 {

	/** 获api 请方法*/
	public String getUserDoctorsInfoId();
	
	/** 获取当前月  */
	public String getCurrentMonth();
	
	/**
	 * 首页工作台视图 数据
	 */
	
	public void updateView2(String telnum, String telCost,
			String telcompletenum, String regnum);
}
