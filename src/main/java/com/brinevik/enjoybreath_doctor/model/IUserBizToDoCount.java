package com.brinevik.enjoybreath_doctor.model;

public interface IUserBizToDoCount {

	void doCount(String userId, String startDate, OnResultListener2 listener);
}
