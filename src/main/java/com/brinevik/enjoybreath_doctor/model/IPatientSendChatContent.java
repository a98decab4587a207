/*
 * Contract for sending chat text between a patient and a doctor, with the outcome delivered
 * through OnResultListener3.
 */
package com.brinevik.enjoybreath_doctor.model;

import com.brinevik.enjoybreath_doctor.listener.OnResultListener3;

public interface IPatientSendChatContent {

	void send(String patientId, String doctorId, String infoContent, OnResultListener3 listener);

}
