package com.brinevik.enjoybreath_doctor.model;

public interface IDoctorBizToSetEinsrchProj {

	void setEinsrch(String svcId, String price, String remark, OnResultListener2 listener);
}
