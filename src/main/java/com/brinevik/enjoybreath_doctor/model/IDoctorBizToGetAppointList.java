package com.brinevik.enjoybreath_doctor.model;

/**
 * Contract for fetching a reservation list by rsvdrid and rsvtype, answered through
 * OnResultListener2.
 */
public interface IDoctorBizToGetAppointList {

	void getAppointList(String rsvdrid, String rsvtype, OnResultListener2 listener);
}
