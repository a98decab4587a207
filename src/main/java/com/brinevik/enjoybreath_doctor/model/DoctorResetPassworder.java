/*
 * Sends the two password-reset requests to the health API over Volley. earnVerifyCode asks for a
 * verification code for a phone number, and reset then submits that code together with the phone
 * number and new password. Both forward the raw response or VolleyError to the caller's
 * OnResultListener2 without parsing it.
 */
package com.brinevik.enjoybreath_doctor.model;

import android.util.Base64;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class DoctorResetPassworder implements IDoctorResetPassword {

	@Override
	public void reset(String tel, String password, String veryCode, final OnResultListener2 listener) {

		Map<String, String> param = new HashMap<String, String>();
		param.put("veryCode", veryCode);

		// The phone number and new password are joined as tel:password, the user:password form
		// that Basic authentication encodes.
		String safeStr = tel + ":" + password;

		Map<String, String> header = new HashMap<String, String>();

		header.put("accept", "*/*");
		header.put("connection", "Keep-Alive");
		// NO_WRAP keeps the Base64 text on one line, because a line break inside a header value
		// would split the header.
		header.put("Authorization", "Basic" + " " + new String(Base64.encode(safeStr.getBytes(), Base64.NO_WRAP)));
		header.put("Content-Type", "application/x-www-form-urlencoded");
		header.put("charset", "utf-8");

		VolleyRequest.doPostRequest("https://www.health-api.example/rdmp/api/DoctorOperation/resetPassWord.action", "reset", param, header, new VolleyInterface() {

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

	@Override
	public void earnVerifyCode(String tel, String flag, final OnResultListener2 listener) {

		Map<String, String> map = new HashMap<String, String>();
		map.put("tel", tel);
		map.put("flag", flag);
		// Unlike reset, this call sends only form fields and no custom headers, using the shorter
		// doPostRequest overload.
		VolleyRequest.doPostRequest("https://www.health-api.example/rdmp/api/DoctorOperation/getIdentifyCode.action", "VerifyCode", map, new VolleyInterface() {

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
