package com.brinevik.enjoybreath_doctor.model;

/**
 * Contract for fetching one patient's information by id, answered through OnResultListener2.
 */
public interface IDoctorBizToEarnPatientInfo {

	void getPatientInfo(String patientId, OnResultListener2 listener);
}
