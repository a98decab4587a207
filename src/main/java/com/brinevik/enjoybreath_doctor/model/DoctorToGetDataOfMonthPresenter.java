/*
 * Loads one month's statistics for the current doctor and shows them in a view. getDataOfMonth
 * first checks connectivity and shows a toast when offline. Otherwise it shows a loading indicator
 * and asks DoctorBizToGetAllDataer for the month, using the doctor id the view supplies. On every
 * outcome it hides the indicator, then either shows an error toast or passes four values from the
 * response to updateView2.
 */
package com.brinevik.enjoybreath_doctor.model;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.listener.DoctorToGetDataofMonthListener;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

/**
 * 医生获取某个月份的统计数据
 */
public class DoctorToGetDataOfMonthPresenter {

	/**
	 * The view supplies the doctor id and also receives the loading state and the results.
	 */
	private DoctorToGetDataofMonthListener view = null;
	private DoctorBizToGetAllDataer doctorBiz = null;

	public DoctorToGetDataOfMonthPresenter(DoctorToGetDataofMonthListener view) {
		this.view = view;
		doctorBiz = new DoctorBizToGetAllDataer();
	}

	public void getDataOfMonth(String curentMonthParam) {
		if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {

			Toast.makeText(CustomApplication.getContext(), "请检查网络设置", Toast.LENGTH_SHORT).show();

		} else {
			view.toShowLoading();
			doctorBiz.getDataOfMonth(view.getUserDoctorsInfoId(), curentMonthParam, new OnResultListener2() {

				@Override
				public void requestSuccess(String response) {

					// An empty body counts as a server failure, so the loader is hidden and a
					// toast is shown instead of parsing.
					if (TextUtils.isEmpty(response)) {
						view.toHideLoading();
						Toast.makeText(CustomApplication.getContext(), "服务器请求数据失败", Toast.LENGTH_SHORT).show();
					} else {

						Log.v("show", response);

						// 关闭对话框
						view.toHideLoading();
						// The response must be a JSON object that holds a redata object, and the
						// four counters are read from it as strings.
						JSONObject jsonReData = JSON.parseObject(response).getJSONObject("redata");

						// 分别获取电话次数、电话费用、电话完成次数和预约次数
						String telnum = jsonReData.getString("telnum");
						String telCost = jsonReData.getString("telCost");
						String telcompletenum = jsonReData.getString("telcompletenum");

						String regnum = jsonReData.getString("regnum");

						view.updateView2(telnum, telCost, telcompletenum, regnum);

					}
				}

				@Override
				public void requestFaield(VolleyError error) {
					view.toHideLoading();
					Toast.makeText(CustomApplication.getContext(), "网络不给力,请稍后再试！", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
