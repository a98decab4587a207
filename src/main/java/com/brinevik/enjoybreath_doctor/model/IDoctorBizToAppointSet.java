package com.brinevik.enjoybreath_doctor.model;

/**
 * Contract for listing service items and uploading one item's time, count, duration, price and
 * edit type.
 */
public interface IDoctorBizToAppointSet {

	void getProjects(String svcType, String svcDrid, OnResultListener2 listener);

	void toUpLoad(String svcdrid, String time, String svcnum, String svcduration, String svcprice, String editType, OnResultListener2 listener);
}
