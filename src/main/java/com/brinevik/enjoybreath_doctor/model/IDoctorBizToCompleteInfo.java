/*
 * Doctor-record operations; each one reports its result through an OnResultListener2 instead of
 * returning a value.
 */
package com.brinevik.enjoybreath_doctor.model;

/**
 * 医生建立档案，以及获取已有档案用于回填
 */
public interface IDoctorBizToCompleteInfo {
	void complete(String doctorId, String infoHospname, String infoDocname, String infoTitle, String infoMajor,
			String infoOnlinetime, String infoIntroduction, String client, String docPic, String compPic,
			String practPic, String empPic, String docInfoId, OnResultListener2 listener);

	/**
	 * Fetches the stored record for the given doctor id.
	 */
	void getDoctorInfo(String userDoctorsInfoId, OnResultListener2 listener);
}
