package com.brinevik.enjoybreath_doctor.model;

/**
 * Contract for cancelling an appointment by id with a reason, answered through OnResultListener2.
 */
public interface IDoctorCancelAppoint {

	void cancel(String appointId, String reason, OnResultListener2 listener);

}
