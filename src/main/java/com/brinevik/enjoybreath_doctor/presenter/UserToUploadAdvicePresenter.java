/*
 * Sends the feedback text entered in the view, together with the patient id, to the server. Both
 * values come from the listener passed in at construction.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.listener.UserToUploadAdviceListener;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.model.UserBizToUploadAdvicer;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

/**
 * 用户上传反馈意见的
 */
public class UserToUploadAdvicePresenter {

	private UserToUploadAdviceListener utal;
	private UserBizToUploadAdvicer ubta;

	public UserToUploadAdvicePresenter(UserToUploadAdviceListener utal) {
		super();
		this.utal = utal;
		ubta = new UserBizToUploadAdvicer();
	}

	public void uploadAdv() {
		if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
			Toast.makeText(CustomApplication.getContext(), "请检查网络设置！", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(utal.getContent())) {
			// Empty content is rejected locally, so no request is made for it.
			Toast.makeText(CustomApplication.getContext(), "提交的反馈不能为空", Toast.LENGTH_SHORT).show();
		} else {
			utal.toShowLoading();
			ubta.uploadAdvice(utal.getUserPatientInfoId(), utal.getContent(), new OnResultListener2() {
				@Override
				public void requestSuccess(String response) {
					utal.toHideLoading();
					LogUtils.v("show", response);
					// The reply body is not parsed. Any non-empty response counts as accepted and
					// triggers upateView, while an empty one only shows a toast.
					if (TextUtils.isEmpty(response)) {
						Toast.makeText(CustomApplication.getContext(), "服务器返回数据为空", Toast.LENGTH_SHORT).show();
					} else {
						utal.upateView();
					}
				}
				@Override
				public void requestFaield(VolleyError error) {
					// On failure the loading indicator is hidden first, then a toast is shown; the
					// view is left unchanged.
					utal.toHideLoading();
					Toast.makeText(CustomApplication.getContext(), "网络不给力,请稍后再试!", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
