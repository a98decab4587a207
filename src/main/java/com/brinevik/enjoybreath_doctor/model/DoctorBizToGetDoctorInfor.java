/*
 * Reads a doctor's profile and the doctor's QR code, each by posting the doctor id through
 * VolleyRequest and forwarding the raw response or VolleyError to the listener. The two methods
 * share no state and use the same guard; they differ only in endpoint and tag.
 */
package com.brinevik.enjoybreath_doctor.model;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class DoctorBizToGetDoctorInfor implements IDoctorBizToGetDoctorInfo, IDctorToGetTowCode {
    @Override
    public void getDoctorInfo(String userDoctorsInfoId, final OnResultListener2 listener) {
        // A null or empty id stops here with no request and no callback.
        if (!TextUtils.isEmpty(userDoctorsInfoId) ) {
            Map<String, String> params = new HashMap();
            params.put("userDoctorsInfoId", userDoctorsInfoId);
            String url = "https://www.health-service.example/rdmp/api/DoctorOperation/getDocInfo.action";
            // DoctorBizToCompleteInfor.getDoctorInfo posts to the same endpoint under a different
            // tag.
            String tag = "Tate01";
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
    public void getTowCode(String userDoctorsInfoId, final OnResultListener2 listener) {
          // Same guard as getDoctorInfo: for an empty id nothing is sent and the listener stays
          // silent.
          if (!TextUtils.isEmpty(userDoctorsInfoId)){
              Map<String,String> params =new HashMap();
              params.put("userDoctorsInfoId",userDoctorsInfoId);
              String url="https://www.health-service.example/rdmp/api/DoctorOperation/getQRCode.action";
              // This endpoint and tag also appear in DocBizTomodifyDocInfor.getTowCode.
              String tag="towCode";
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
