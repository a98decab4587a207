/*
 * Supplies a doctor info id, current date and current month, and receives counts and cost as
 * Strings through two updateView variants.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener2;

/** 监听类：医生获取系统所有信息  */
public interface DoctorToGetAllDataListener  extends BaseListener2{

	/** 获api 请方法*/
	public String getUserDoctorsInfoId();
	
	/** 获取当前时间  */
	public String getCurrentDate();
	
	/** 获取当前月  */
	public String getCurrentMonth();
	
	/**
	 * 首页初始化视图 数据
	 */
	public void updateView(String patnum, String telnum,
			String telCost, String telcompletenum, String regnum);
	
	/**
	 * Leaves out patnum but keeps the other four arguments in the order updateView uses.
	 */
	public void updateView2(String telnum,
			String telCost, String telcompletenum,
			String regnum);
	
}
