package com.brinevik.enjoybreath_doctor.model;

public interface IDoctorBizToGetAppointList {

	void getAppointList(String doctorId, String date, OnResultListener2 listener);
}
