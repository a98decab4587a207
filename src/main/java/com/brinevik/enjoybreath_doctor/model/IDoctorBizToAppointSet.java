package com.brinevik.enjoybreath_doctor.model;

public interface IDoctorBizToAppointSet {

	void getProjects(String doctorId, String yyyyMMdd, OnResultListener2 listener);

	void toUpLoad(String doctorId, String schDate, String schFlag, String cfgId, String maxQuota, String fee, OnResultListener2 listener);
}
