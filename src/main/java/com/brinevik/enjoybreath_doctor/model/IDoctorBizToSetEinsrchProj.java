package com.brinevik.enjoybreath_doctor.model;

/**
 * Contract for editing a service item's time and edit type; DoctorToGetEnsrchLister implements it.
 */
public interface IDoctorBizToSetEinsrchProj {

	void setEinsrch(String svcdrid, String time, String editType, OnResultListener2 listener);
}
