/*
 * Contract for loading seven days of asthma log data for a user and a date, answered through
 * OnResultListener2.
 */
package com.brinevik.enjoybreath_doctor.model;

public interface IUserBizToLoad7daysAsthmaLogInfo {
	void load7daysLogInfo(String userInfoId, String date, OnResultListener2 listener);
}
