/*
 * Loads a patient's seven-day asthma diary for a given date and passes the view the peak-flow
 * figures, the symptom, medication and memo lists, and the diary id. fastjson maps the JSON reply
 * onto the PeekFluxesListEntry bean, and the values are read through its result entry.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.bean.MedicationRecordMapItem;
import com.brinevik.enjoybreath_doctor.bean.MemosItem;
import com.brinevik.enjoybreath_doctor.bean.PeekFluxesEntry;
import com.brinevik.enjoybreath_doctor.bean.PeekFluxesListEntry;
import com.brinevik.enjoybreath_doctor.bean.ResultEntry;
import com.brinevik.enjoybreath_doctor.bean.SymptomMapItem;
import com.brinevik.enjoybreath_doctor.listener.UserBizToLoad7daysAsthmaLogInfoListener;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.model.UserBizToLoad7daysAsthmaLogInfor;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.util.List;

public class UserBizToLoad7daysAsthmaLogInfoPresenter extends BasePresenter<UserBizToLoad7daysAsthmaLogInfoListener> {

	/**
	 * diareDate is passed to the model unchanged. The patient id is taken from the view, or is
	 * empty when no view is attached.
	 */
	public void load7daysInfo(String diareDate) {
		if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
			Toast.makeText(CustomApplication.getContext(), "请检查网络设置！", Toast.LENGTH_SHORT).show();
		} else {
			if (isViewAttached()) {
				getView().toShowLoading();
			}
			UserBizToLoad7daysAsthmaLogInfor ubtr = new UserBizToLoad7daysAsthmaLogInfor();
			ubtr.load7daysLogInfo(isViewAttached() ? getView().getPatientId() : "", diareDate, new OnResultListener2() {
				@Override
				public void requestSuccess(String response) {
					if (isViewAttached()) {
						getView().toHideLoading();
					}
					LogUtils.v("show", response);
					if(TextUtils.isEmpty(response)) {
						Toast.makeText(CustomApplication.getContext(), "服务器返回数据为空", Toast.LENGTH_SHORT).show();
					} else {
						PeekFluxesListEntry listEntry = JSON.parseObject(response, PeekFluxesListEntry.class);
						ResultEntry result = listEntry.getResult();
						// The two peak-flow values are read as ints from ResultEntry. The id and
						// the lists are passed on as the bean returns them.
						int bestPeakFlux = result.getBestPeakFlux();
						String diariesInfoId = result.getDiariesInfoId();
						int avg7DayPeakFlux = result.getAvg7DayPeakFlux();
						List<PeekFluxesEntry> peakFluxesCount = result.getPeakFluxesCount();
						List<SymptomMapItem> symptoms = result.getSymptoms();
						List<MedicationRecordMapItem> medicationRecords = result.getMedicationRecords();
						List<MemosItem> memos = result.getMemos();
						// The stored diariesInfoId is reset to an empty string on every non-empty
						// reply, before the view update and whether or not a view is attached.
						SPUtils.put(CustomApplication.getContext(), "diariesInfoId", "");
						if (isViewAttached()) {
							getView().updateView(bestPeakFlux, diariesInfoId, avg7DayPeakFlux, peakFluxesCount, symptoms, medicationRecords, memos);
						}
					}
				}

				@Override
				public void requestFaield(VolleyError error) {
					if (isViewAttached()) {
						getView().toHideLoading();
					}
					// On failure the view keeps its current data; only the loading indicator is
					// hidden and a toast is shown.
					Toast.makeText(CustomApplication.getContext(), "网络不给力,请稍后再试!", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
