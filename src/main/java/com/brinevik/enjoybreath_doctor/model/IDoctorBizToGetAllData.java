package com.brinevik.enjoybreath_doctor.model;

/**
 * Contract for fetching a doctor's statistics for a date or for a month;
 * DoctorToGetDataOfMonthPresenter uses the month call.
 */
public interface IDoctorBizToGetAllData {

	void toGetAllData(String userDoctorsInfoId, String currentDate, OnResultListener2 listener);

	void getDataOfMonth(String userDoctorsInfoId, String currentMonth, OnResultListener2 listener);

}
