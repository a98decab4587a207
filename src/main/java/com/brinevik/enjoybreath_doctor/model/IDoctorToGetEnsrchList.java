package com.brinevik.enjoybreath_doctor.model;

/**
 * Contract for listing service items and editing one; DoctorToGetEnsrchLister implements both
 * methods with Volley requests.
 */
public interface IDoctorToGetEnsrchList {

	void toGetEnsrchList(String typeId, String svcDrid, OnResultListener2 listener);

	void setEinsrch(String svcdrid, String time, String editType, OnResultListener2 listener);

}
