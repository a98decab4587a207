package com.brinevik.enjoybreath_doctor.model;

public interface IDoctorBizToGetAllData {

	void toGetAllData(String svUserall, String voiceCounts, OnResultListener2 listener);

	void getDataOfMonth(String svUserall, String voiceCounts, OnResultListener2 OnResultListener2);

}
