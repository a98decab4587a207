package com.brinevik.enjoybreath_doctor.model;

public interface IBizToGetSysMore {

	void getSysMsgMore(String doctorId, OnResultListener2 listener);
}
