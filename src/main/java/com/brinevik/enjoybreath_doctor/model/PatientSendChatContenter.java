/*
 * Sends a doctor's chat message to a patient with an asynchronous HttpUtils POST whose form body
 * is built by hand. The listener gets the raw reply on success and an empty string on failure, so
 * an empty reply and a failed send look the same.
 */
package com.brinevik.enjoybreath_doctor.model;

import com.brinevik.enjoybreath_doctor.listener.OnResultListener3;
import com.brinevik.enjoybreath_doctor.utils.HttpUtils;

import java.net.URLEncoder;

public class PatientSendChatContenter implements IPatientSendChatContent {

	@Override
	public void send(String patientId, String doctorId, String infoContent,
			final OnResultListener3 listener) {
		try {
			// Only infoContent is URL-encoded, so message text with & or = cannot split the form
			// fields; the ids are appended as given.
			HttpUtils.doPostAsyn("https://www.health-api.example/rdmp/api/chatInfoBreath/chatFromDoctorToPatient.action", "patientId=" + patientId + "&doctorId="
					+ doctorId + "&infoContent=" + URLEncoder.encode(infoContent, "UTF-8"), new HttpUtils.CallBack() {

				@Override
				public void onRequestFaild(Exception e) {
					listener.deliveryResult("");
				}

				@Override
				public void onRequestComplete(String result) {
					listener.deliveryResult(result);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
