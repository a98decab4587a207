package com.brinevik.enjoybreath_doctor.model;

/**
 * Contract for fetching service items by service type and svcDrid, with results sent to
 * OnResultListener2.
 */
public interface IDoctorBizToGetAppointProjects {

	void getProjects(String svcType, String svcDrid, OnResultListener2 listener);

}
