package com.brinevik.enjoybreath_doctor.model;

public interface IDoctorBizToGetDataOfMonth {
	/**
	 * 获取某月的统计数据
	 * 
	 * @param doctorId
	 * @param date
	 * @param listener
	 */
	void getDataOfMonth(String doctorId, String date, OnResultListener2 listener);
}
