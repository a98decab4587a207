package com.brinevik.enjoybreath_doctor.model;

public interface IDoctorBizToGetAppointProjects {

	void getProjects(String doctorId, String schDate, OnResultListener2 listener);

}
