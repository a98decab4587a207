/*
 * Requests the health articles of one news type by posting the type id as newTypeId, and forwards
 * the raw response or VolleyError to the listener.
 */
package com.brinevik.enjoybreath_doctor.model;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class PatientToGetHealthArticlesLister implements IPatientToGetHealthArticlesList {

	@Override
	public void getHealthArticleList(String healthInfoTypeId, final OnResultListener2 listener) {

		// A null or empty type id sends no request and leaves the listener uncalled, so callers
		// must not wait on it.
		if (!TextUtils.isEmpty(healthInfoTypeId)) {

			Map<String, String> param = new HashMap<String, String>();
			param.put("newTypeId", healthInfoTypeId);
			VolleyRequest.doPostRequest("https://www.health-api.example/rdmp/api/newsdotcor/getNewsDoctorByTypeId.action", "hhhhh", param, new VolleyInterface() {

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
}
