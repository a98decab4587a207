/*
 * Lists and edits a doctor's service items through two Volley POST requests, handing the raw
 * response or VolleyError to the caller's listener. Both implemented interfaces declare the same
 * setEinsrch signature, so one method serves both.
 */
package com.brinevik.enjoybreath_doctor.model;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class DoctorToGetEnsrchLister implements IDoctorToGetEnsrchList, IDoctorBizToSetEinsrchProj {

	@Override
	public void toGetEnsrchList(String svcType, String svcDrid, final OnResultListener2 listener) {

		// If svcType or svcDrid is null or empty, no request is sent and the listener is never
		// called, so callers must not wait on it.
		if (!TextUtils.isEmpty(svcType) && !TextUtils.isEmpty(svcDrid)) {

			Map<String, String> param = new HashMap<String, String>();
			param.put("svcType", svcType);
			param.put("svcDrid", svcDrid);

			VolleyRequest.doPostRequest("https://www.health-api.example/rdmp/api/serviceItem/getServiceItemForDoc.action", "ein", param, new VolleyInterface() {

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

	@Override
	public void setEinsrch(String svcdrid, String time, String editType, final OnResultListener2 listener) {

		// Unlike toGetEnsrchList, this method checks none of its arguments; all three values are
		// sent as given.
		Map<String, String> param = new HashMap<String, String>();
		param.put("svcdrid", svcdrid);
		param.put("time", time);
		param.put("editType", editType);

		// The server's editRegServiceItem action receives the service id, the time and the edit
		// type as form fields.
		VolleyRequest.doPostRequest("https://www.health-api.example/rdmp/api/serviceItem/editRegServiceItem.action", "seten", param, new VolleyInterface() {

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
