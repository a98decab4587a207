/*
 * Asks the server to start a callback call between a doctor and a patient by posting both ids to
 * the startCallback endpoint. The raw response or VolleyError goes to the listener unchanged.
 */
package com.brinevik.enjoybreath_doctor.model;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class DoctorToCallPatienter implements IDoctorToCallPatient {

	@Override
	public void call(String userDoctorsInfoId, String patientId, final OnResultListener2 listener) {

		Map<String, String> param = new HashMap<String, String>();
		// The interface calls this parameter doctorId, but it is sent under the key
		// userDoctorsInfoId.
		param.put("userDoctorsInfoId", userDoctorsInfoId);
		param.put("patientId", patientId);

		VolleyRequest.doPostRequest("https://www.health-api.example/rdmp/api/DoctorOperation/startCallback.action", "toCall", param, new VolleyInterface() {

			@Override
			public void requestSuc(String response) {
				listener.requestSuccess(response);
			}

			@Override
			public void requestFaild(VolleyError error) {
				listener.requestFaield(error);
			}
		});
	}

}
