/*
 * Contract for a count request by date and patient id, answered through OnResultListener2.
 */
package com.brinevik.enjoybreath_doctor.model;

public interface IUserBizToDoCount {

	void doCount(String currentDate, String userPatientInfoId, OnResultListener2 listener);
}
