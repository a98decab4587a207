package com.brinevik.enjoybreath_doctor.model;

/**
 * Contract for a getTowCode request by doctor id, answered through OnResultListener2.
 */
public interface IDctorToGetTowCode {

	void getTowCode(String doctorId, OnResultListener2 listener);
}
