package com.brinevik.enjoybreath_doctor.model;

/**
 * Contract for fetching a doctor's information and the getTowCode result, both keyed by doctor id.
 */
public interface IDoctorBizToGetDoctorInfo {

	void getDoctorInfo(String doctorId, OnResultListener2 listener);

	void getTowCode(String doctorId, OnResultListener2 listener);
}
