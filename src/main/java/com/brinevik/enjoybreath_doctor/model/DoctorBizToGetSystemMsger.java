/*
 * Fetches the system messages addressed to a doctor and relays the raw response or VolleyError to
 * the caller's listener.
 */
package com.brinevik.enjoybreath_doctor.model;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class DoctorBizToGetSystemMsger implements IDoctorBizToGetSystemMsg {
    @Override
    public void getSystemMsg(String userDoctorsInfoId, final OnResultListener2 listener2) {
        // A null or empty id means no request and no callback.
        if (!TextUtils.isEmpty(userDoctorsInfoId)){
            Map<String,String> params =new HashMap();
            // The doctor id goes out under the form key docId, not userDoctorsInfoId, so renaming
            // the parameter must not change this key.
            params.put("docId",userDoctorsInfoId);
            String url="https://www.health-service.example/rdmp/api/msgOperation/getMsgForDoc.action";
            String tag="sys";
            VolleyRequest.doPostRequest(url, tag, params, new VolleyInterface() {
                @Override
                public void requestSuc(String result) {
                        listener2.requestSuccess(result);
                }

                @Override
                public void requestFaild(VolleyError error) {
                     listener2.requestFaield(error);
                }
            });
        }
    }
}
