package com.brinevik.enjoybreath_doctor.model;

/**
 * Contract for fetching the system messages of one doctor, answered through OnResultListener2.
 */
public interface IDoctorBizToGetSystemMsg {

	void getSystemMsg(String doctorId, OnResultListener2 listener);
}
