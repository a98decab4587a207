/*
 * Asks the server whether a newer app version exists and, if so, passes the download address and
 * version to the listener supplied at construction. Without a network the check is skipped
 * silently, and a failed request only hides the loading indicator.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.listener.VersionUpdateListener;
import com.brinevik.enjoybreath_doctor.model.PatientBizToGetHealthInfoer;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

/**
 * 版本更新
 */
public class UpdateVersionPresenter {

	private PatientBizToGetHealthInfoer btvu;
	private VersionUpdateListener vul;
	
	public UpdateVersionPresenter(VersionUpdateListener vul) {
		super();
		this.vul = vul;
		btvu = new PatientBizToGetHealthInfoer();
	}

	public void upate() {
		if (NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
			vul.toShowLoading();
			btvu.toUpdate(vul.getVersion(), vul.getPlatform(), vul.getClient(), new OnResultListener2() {
				@Override
				public void requestSuccess(String response) {
					vul.toHideLoading();
					LogUtils.v("show", response);
					if (!TextUtils.isEmpty(response)) {
						JSONObject jsonObj = JSON.parseObject(response);
						// upateView is called only when statuscode is 1000, redata is present and
						// its download field is the string 1. Every other reply ends with just the
						// loading indicator hidden.
						if ("1000".equals(jsonObj.getJSONObject("result").getString("statuscode"))) {
							JSONObject jsonRedata = jsonObj.getJSONObject("redata");
							if (jsonRedata != null && "1".equals(jsonRedata.getString("download"))) {
								vul.upateView(jsonRedata.getString("updateUrl"), jsonRedata.getString("updateVersion"));
							}
						}
					}
				}
				@Override
				public void requestFaield(VolleyError error) {
					vul.toHideLoading();
				}
			});
		}
	}

}
