package com.brinevik.enjoybreath_doctor.model;

/**
 * Contract for starting a doctor-to-patient call; DoctorToCallPatienter posts it to the server.
 */
public interface IDoctorToCallPatient {

	void call(String doctorId, String patientId, OnResultListener2 listener);

}
