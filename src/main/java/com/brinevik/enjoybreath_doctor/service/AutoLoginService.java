/*
 * Logs in again in the background from "tel" and "password" intent extras, which are sent as an
 * HTTP Basic Authorization header on a Volley POST. The server's result.statuscode picks the
 * outcome. Codes 1000 and 1013 store the user id and credentials through SPUtils and open the main
 * or info-completion screen, 1014 opens the login screen with the server's message, and any other
 * code only shows a toast. A failed request opens the main screen anyway. The request is only
 * queued here, so the listeners run after onHandleIntent returns.
 */
package com.brinevik.enjoybreath_doctor.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brinevik.enjoybreath_doctor.activity.login.CompleteSomeOneInfoActivity;
import com.brinevik.enjoybreath_doctor.activity.login.LoginActivity;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.FieldUtils;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 自动登录服务
 */
public class AutoLoginService extends IntentService {
	public AutoLoginService() {
		// The string given to the IntentService constructor only names its worker thread.
		super("MyIntentService");
	}

	private static final String url = FieldUtils.URL
			+ "/DoctorOperation/doctorAccountLogin.action";

	@Override
	protected void onHandleIntent(Intent intent) {
		// Callers must put both "tel" and "password" extras; with no extras getExtras() returns
		// null and this line throws.
		final String tel = intent.getExtras().getString("tel");
		final String password = intent.getExtras().getString("password");
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						LogUtils.v("show", response);
						// The reply must be a JSON object holding a "result" object; "redata" is
						// read only for codes 1000 and 1013.
						JSONObject jsonObj = JSON.parseObject(response);
						JSONObject jsonRes = jsonObj.getJSONObject("result");
						if ("1000".equals(jsonRes.getString("statuscode"))) {
							JSONObject jsonData = jsonObj
									.getJSONObject("redata");
							// 本地保存用户id和账号密码
							SPUtils.put(CustomApplication.getContext(),
									"userDoctorInfoId",
									jsonData.getString("userDoctorInfoId"));
							SPUtils.put(CustomApplication.getContext(), "tel",
									tel);
							SPUtils.put(CustomApplication.getContext(),
									"password", password);
							
							// 保存医生信息id
							String docInfoId=jsonData.getString("docInfoId");
							SPUtils.put(CustomApplication.getContext(),
										"docInfoId", docInfoId);
							// 启动主界面
							Intent value = new Intent(
									"com.brinevik.enjoybreath_doctor.activity.main.MainActivity.ACTION_START");
							// The main screen is reached through an implicit action string rather
							// than a class, and gets the server's auditstatus and description as
							// extras.
							value.putExtra("auditstatus",
									jsonData.getString("auditstatus"));
							value.putExtra("description",
									jsonRes.getString("description"));
							// Activities started from a service context need
							// FLAG_ACTIVITY_NEW_TASK, since there is no calling task to join.
							value.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(value);
						} else if ("1013".equals(jsonRes
								.getString("statuscode"))) {
							JSONObject jsonData = jsonObj
									.getJSONObject("redata");
							// Code 1013 blanks docInfoId so no id from an earlier login stays
							// stored, while the user id and credentials are still saved.
							SPUtils.put(CustomApplication.getContext(),
										"docInfoId", "");
							SPUtils.put(CustomApplication.getContext(),
									"userDoctorInfoId",
									jsonData.getString("userDoctorInfoId"));
							SPUtils.put(CustomApplication.getContext(), "tel",
									tel);
							SPUtils.put(CustomApplication.getContext(),
									"password", password);
							// 启动完善信息界面
							Intent intent = new Intent(
									CustomApplication.getContext(),
									CompleteSomeOneInfoActivity.class);
							intent.putExtra("statuscode", "1013");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						} else if ("1014".equals(jsonRes
								.getString("statuscode"))) {
							//启动登录界面
							Intent value = new Intent(CustomApplication.getContext(),
									LoginActivity.class);
							value.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(value);							
							Toast.makeText(CustomApplication.getContext(),
									jsonRes.getString("description"),
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(CustomApplication.getContext(),
									"登录错误,请重新登录！", Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// 网络连接错误，直接进入主界面
						Intent value = new Intent(
								"com.brinevik.enjoybreath_doctor.activity.main.MainActivity.ACTION_START");
						// With no reply, auditstatus is fixed at "2" and description left blank,
						// so the main screen gets the same two extras as on code 1000.
						value.putExtra("auditstatus", "2");
						value.putExtra("description", "");
						value.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(value);
					}
				}) {

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// Example: tel "123" and password "abc" give "123:abc", encoded as "MTIzOmFiYw==",
				// so the header is "Basic MTIzOmFiYw=="; NO_WRAP keeps a trailing newline out of
				// the header value.
				String str = tel + ":" + password;
				map.put("accept", "*/*");
				map.put("connection", "Keep-Alive");
				map.put("Authorization", "Basic "
						+ new String(Base64.encode(str.getBytes(),
								Base64.NO_WRAP)));
				map.put("Content-Type", "application/x-www-form-urlencoded");
				map.put("charset", "utf-8");
				return map;
			}
		};
		// Volley waits CONNECT_TIMEOUT_1 (50000 ms) on the first attempt and retries once; with a
		// backoff multiplier of 1.0 the retry's timeout grows to 100000 ms before onErrorResponse
		// runs.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(
				FieldUtils.CONNECT_TIMEOUT_1, 1, 1.0f));
		CustomApplication.getHttpRequestQueue().add(stringRequest);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v("show", "service stop");
	}

}
