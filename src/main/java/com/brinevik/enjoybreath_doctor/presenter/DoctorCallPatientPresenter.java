/*
 * Asks the server to start a call from the doctor to a patient, using the doctor info id and
 * patient id read from the view. Status "1000" triggers no view callback and "1024" calls the
 * view's toFailed. Other statuses do nothing, and an empty response or a transport failure shows a
 * toast.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.listener.DoctorCallPatientListener;
import com.brinevik.enjoybreath_doctor.model.DoctorToCallPatienter;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

/**
 * 医生端直接呼叫患者端的P层
 */

public class DoctorCallPatientPresenter extends BasePresenter<DoctorCallPatientListener> {
    public void toCall() {
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置", Toast.LENGTH_SHORT).show();
        } else {
            // These view calls are not wrapped in isViewAttached, so a view must be attached when
            // toCall is invoked.
            getView().toShowLoading();
            DoctorToCallPatienter dtp = new DoctorToCallPatienter();
            dtp.call(getView().getUserDoctorsInfoId(), getView().getPatientId(), new OnResultListener2() {
                @Override
                public void requestSuccess(String response) {
                    if (isViewAttached()) {
                        getView().toHideLoading();
                    }
                    if (TextUtils.isEmpty(response)) {
                        Toast.makeText(CustomApplication.getContext(), "服务器暂时没有响应,请稍后再试！", Toast.LENGTH_SHORT).show();
                    } else {
                        JSONObject jsonObj = JSON.parseObject(response);
                        JSONObject jsonRes = jsonObj.getJSONObject("result");
                        // Among non-"1000" statuses only "1024" is reported, through toFailed with
                        // no toast, and only while a view is attached.
                        if (!"1000".equals(jsonRes.getString("statuscode"))) {
                            if(isViewAttached()){
                                if ("1024".equals(jsonRes.getString("statuscode"))){
                                    getView().toFailed();
                                }
                            }
                        }
                    }
                }

                @Override
                public void requestFaield(VolleyError error) {
                    if (isViewAttached()) {
                        getView().toHideLoading();
                    }
                    // Loading is hidden before the toast, as in the success path.
                    Toast.makeText(CustomApplication.getContext(), "网络不给力,请稍后再试！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
