/*
 * Fetches one patient's profile and pushes it into the attached view. getPatientInfo checks the
 * network, shows loading and asks DoctorBizToEarnPatientInfor for the record of the view's patient
 * id. The success callback reads each field from the redata object and copies the two JSON arrays
 * into lists. It then passes everything to the view in one updateView call. Every view call is
 * guarded by isViewAttached(), so a reply that arrives with no view attached makes no view call.
 * Toasts need no view and are shown in either case.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.listener.DoctorToGetPatientInofListener;
import com.brinevik.enjoybreath_doctor.model.DoctorBizToEarnPatientInfor;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取患者的信息
 */

public class DoctorToGetPatientInfoPresenter extends BasePresenter<DoctorToGetPatientInofListener> {
    public void getPatientInfo() {
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置！", Toast.LENGTH_SHORT).show();
        } else {
            if (isViewAttached()) {
                getView().toShowLoading();
            }
            // A new model object is made on each call rather than kept in a field.
            final DoctorBizToEarnPatientInfor dbp = new DoctorBizToEarnPatientInfor();
            // Without an attached view the request is still sent, with an empty string as the
            // patient id.
            dbp.getPatientInfo(isViewAttached() ? getView().getPatientId() : "", new OnResultListener2() {
                @Override
                public void requestSuccess(String t) {
                    // Loading is hidden before the body is checked, so it is cleared on both the
                    // empty path and the parsed path.
                    if (isViewAttached()) {
                        getView().toHideLoading();
                    }
                    if (!TextUtils.isEmpty(t)) {
                        JSONObject jsonObject = JSON.parseObject(t);
                        JSONObject jsonObjectRedata = jsonObject.getJSONObject("redata");
                        String name = jsonObjectRedata.getString("name");
                        // The age is read from the key patage, and the photo url further down from
                        // patientUrl; neither key matches its variable name.
                        String age = jsonObjectRedata.getString("patage");
                        String birthDate = jsonObjectRedata.getString("birthDate");
                        String gender = jsonObjectRedata.getString("gender");
                        String height = jsonObjectRedata.getString("height");
                        String weight = jsonObjectRedata.getString("weight");
                        String city = jsonObjectRedata.getString("city");
                        String diagnosisDate = jsonObjectRedata.getString("diagnosisDate");
                        String diagnosisType = jsonObjectRedata.getString("diagnosisType");
                        String illness = jsonObjectRedata.getString("illness");
                        String otherIllness = jsonObjectRedata.getString("otherIllness");
                        String tel = jsonObjectRedata.getString("tel");
                        String photoUrl = jsonObjectRedata.getString("patientUrl");
                        JSONArray catalystAllergens = jsonObjectRedata.getJSONArray("catalystAllergens");
                        JSONArray stimulants = jsonObjectRedata.getJSONArray("stimulants");
                        // The lists keep the order of the JSON arrays, one string per element.
                        List<String> catalystList = new ArrayList<>();
                        for (int i = 0; i < catalystAllergens.size(); i++) {
                            catalystList.add(catalystAllergens.getString(i));
                        }
                        List<String> stimulantList = new ArrayList<>();
                        for (int j = 0; j < stimulants.size(); j++) {
                            stimulantList.add(stimulants.getString(j));
                        }
                        if (isViewAttached()) {
                            // Argument order matters: the two filled lists come twelfth and
                            // thirteenth, then an always-empty new list, then tel and photoUrl
                            // last.
                            getView().updateView(name, age, birthDate, gender, height, weight, city, diagnosisDate, diagnosisType, illness, otherIllness, catalystList, stimulantList, new ArrayList<String>(), tel, photoUrl);
                        }
                    } else {
                        Toast.makeText(CustomApplication.getContext(), "服务器返回数据为空", Toast.LENGTH_SHORT).show();
                    }


                }

                @Override
                public void requestFaield(VolleyError e) {
                    // On failure only loading is hidden and a toast is shown; the view receives no
                    // data.
                    if (isViewAttached()) {
                        getView().toHideLoading();
                    }
                    Toast.makeText(CustomApplication.getContext(), "服务器返回数据失败！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
