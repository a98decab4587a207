package com.brinevik.enjoybreath_doctor.model;

public interface IDocBizTomodifyDocInfo {

	void modify(String doctorId, String doctorName, String hospital, String department, String title, String introduction, String goodAt, String icoPath,
			OnResultListener2 listener);

	void getTowCode(String doctorId, OnResultListener2 listener);

}
