package com.brinevik.enjoybreath_doctor.model;

public interface IUserBizToLoad7daysAsthmaLogInfo {
	void load7daysLogInfo(String userId, String startDate, OnResultListener2 listener);
}
