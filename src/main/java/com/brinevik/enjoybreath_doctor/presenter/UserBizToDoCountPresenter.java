/*
 * Fetches a patient's summary statistics for the date the view reports. It parses the symptom and
 * medication lists, the score, the result and the month, and hands them to the view. View calls
 * are guarded by isViewAttached, so a screen that has gone away just misses the result.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.bean.MedicationRecordEntry;
import com.brinevik.enjoybreath_doctor.bean.SymptomEntry;
import com.brinevik.enjoybreath_doctor.listener.UserBizToDocountListener;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.model.UserBizToDoCountor;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class UserBizToDoCountPresenter extends BasePresenter<UserBizToDocountListener> {
	
	public void doCount() {
		if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
			Toast.makeText(CustomApplication.getContext(), "请检查网络设置！", Toast.LENGTH_SHORT).show();
		} else {
			if (isViewAttached()) {
				getView().toShowLoading();
			}
			UserBizToDoCountor ubtdc = new UserBizToDoCountor();
			// Empty strings are sent for the date and the patient id when no view is attached at
			// call time.
			ubtdc.doCount(isViewAttached() ? getView().getCurrentDate() : "", isViewAttached() ? getView().getUserPatientInfoId() : "", new OnResultListener2() {
				@Override
				public void requestSuccess(String response) {
					if (isViewAttached()) {
						getView().toHideLoading();
					}
					LogUtils.v("show", response);
					JSONObject jsonObj = JSON.parseObject(response);
					// A response that parses to null, or that lacks either array, shows a toast
					// and stops, so the loops below can rely on both arrays. The three string
					// fields are not checked and reach the view as null when absent.
					if (jsonObj == null || jsonObj.getJSONArray("symptoms") == null || jsonObj.getJSONArray("medicationRecords") == null) {
						Toast.makeText(CustomApplication.getContext(), "服务器返回数据为空！", Toast.LENGTH_SHORT).show();
						return;
					}
					JSONArray symptomArr = jsonObj.getJSONArray("symptoms");
					List<SymptomEntry> symptoms = new ArrayList<SymptomEntry>();
					// Each element's name and value become one entry, keeping the server's order;
					// an empty array gives an empty list.
					for (int x = 0; x < symptomArr.size(); x++) {
						symptoms.add(new SymptomEntry(symptomArr.getJSONObject(x).getString("name"), symptomArr.getJSONObject(x).getString("value")));
					}
					JSONArray medicationRecordArr = jsonObj.getJSONArray("medicationRecords");
					List<MedicationRecordEntry> medications = new ArrayList<MedicationRecordEntry>();
					for (int x = 0; x < medicationRecordArr.size(); x++) {
						medications.add(new MedicationRecordEntry(medicationRecordArr.getJSONObject(x).getString("name"), medicationRecordArr.getJSONObject(x).getString("value")));
					}
					String evaluateScore = jsonObj.getString("evaluateScore");
					String evaluateResult = jsonObj.getString("evaluateResult");
					String month = jsonObj.getString("month");
					if (isViewAttached()) {
						getView().updateView(symptoms, medications, evaluateScore, evaluateResult, month);
					}
				}

				@Override
				public void requestFaield(VolleyError error) {
					if (isViewAttached()) {
						getView().toHideLoading();
					}
					// On failure the view is not updated; the loading indicator is hidden and a
					// toast is shown.
					Toast.makeText(CustomApplication.getContext(), "网络有点不给力,请稍后在试！", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
