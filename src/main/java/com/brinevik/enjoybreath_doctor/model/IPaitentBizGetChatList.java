/*
 * Contract for loading the chat records between a patient and a doctor for a given latestTime,
 * delivered through OnResultListener3.
 */
package com.brinevik.enjoybreath_doctor.model;

import com.brinevik.enjoybreath_doctor.listener.OnResultListener3;

public interface IPaitentBizGetChatList {

	void getChatList(String patientId, String doctorId, String latestTime, OnResultListener3 listener);
}
