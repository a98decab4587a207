package com.brinevik.enjoybreath_doctor.model;

/**
 * 获取医生的患者列表
 * 
 */
public interface IDoctorBizToGetPatientList {
	/**
	 * 获取患者列表
	 * 
	 * @param doctorId
	 * @param listener
	 */
	void getPatients(String doctorId, OnResultListener2 listener);
}
