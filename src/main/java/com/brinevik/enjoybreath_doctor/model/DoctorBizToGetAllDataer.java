/*
 * Loads a doctor's statistics, either the overall analysis for a given date or the analysis for a
 * given month, from two endpoints through VolleyRequest. Both methods share one shape: check the
 * doctor id, fill a form map, post it under a tag, and hand the raw result or VolleyError to the
 * listener. No state is held, so the two calls are independent.
 */
package com.brinevik.enjoybreath_doctor.model;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class DoctorBizToGetAllDataer implements IDoctorBizToGetAllData, IDoctorBizToGetDataOfMonth {
    @Override
    public void toGetAllData(String userDoctorsInfoId, String currentDate, final OnResultListener2 listener) {
        // Only the id is checked: if it is null or empty, nothing is sent and the listener is
        // never called.
        if (!TextUtils.isEmpty(userDoctorsInfoId)){
            Map<String,String> params =new HashMap();
            params.put("userDoctorsInfoId",userDoctorsInfoId);
            // currentDate is not checked and is posted as the caller formats it, even when empty.
            params.put("currentDate",currentDate);
            String url="https://www.health-service.example/rdmp/api/DoctorOperation/getOverallAnalysis.action";
            String tag="aaaaaa";
            VolleyRequest.doPostRequest(url, tag, params, new VolleyInterface() {
                @Override
                public void requestSuc(String result) {
                    listener.requestSuccess(result);
                }

                @Override
                public void requestFaild(VolleyError error) {
                    listener.requestFaield(error);
                }
            });
        }
    }

    @Override
    public void getDataOfMonth(String userDoctorsInfoId, String currentMonth, final OnResultListener2 listener) {
         if (!TextUtils.isEmpty(userDoctorsInfoId)){
             Map<String,String> params=new HashMap();
             params.put("userDoctorsInfoId",userDoctorsInfoId);
             // As with currentDate, currentMonth is forwarded unchecked; only userDoctorsInfoId
             // guards the request.
             params.put("currentMonth",currentMonth);
             String url="https://www.health-service.example/rdmp/api/DoctorOperation/getMonthAnalysis.action";
             String tag="yyyyyyyyyyyy";
             VolleyRequest.doPostRequest(url, tag, params, new VolleyInterface() {
                 @Override
                 public void requestSuc(String result) {
                      listener.requestSuccess(result);
                 }

                 @Override
                 public void requestFaild(VolleyError error) {
                       listener.requestFaield(error);
                 }
             });
         }
    }
}
