/*
 * Sends doctor-profile updates and requests the doctor's QR code, each as a form POST through
 * VolleyRequest. Both methods follow one path: they build a string map of form fields, post it to
 * a fixed endpoint under a tag, and relay the raw response text or the VolleyError to the
 * OnResultListener2 the caller passes in. No state is kept between calls, so they may run in any
 * order.
 */
package com.brinevik.enjoybreath_doctor.model;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class DocBizTomodifyDocInfor implements IDocBizTomodifyDocInfo {
    @Override
    public void modify(String client, String userDoctorsInfoId, String docName, String hospName, String docTitle, String docMajor, String docPic, String introduction, final OnResultListener2 listener) {
        // All eight arguments go into the form unchecked, including null or empty strings, with no
        // guard like the one in getTowCode.
        Map<String,String> params=new HashMap();
        params.put("client",client);
        params.put("userDoctorsInfoId",userDoctorsInfoId);
        params.put("docName",docName);
        params.put("hospName",hospName);
        params.put("docTitle",docTitle);
        params.put("docMajor",docMajor);
        params.put("docPic",docPic);
        params.put("introduction",introduction);

        String url="https://www.health-service.example/rdmp/api/DoctorOperation/modifyDocInfo.action";
        String tag="about_doc_info";
        VolleyRequest.doPostRequest(url,tag,params, new VolleyInterface() {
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

    @Override
    public void getTowCode(String userDoctorsInfoId, final OnResultListener2 listener) {
          // Unlike modify, an empty or null userDoctorsInfoId skips the request, and the listener
          // is never called.
          if (!TextUtils.isEmpty(userDoctorsInfoId)){
              Map<String,String> params =new HashMap();
              params.put("userDoctorsInfoId",userDoctorsInfoId);
              String url="https://www.health-service.example/rdmp/api/DoctorOperation/getQRCode.action";
              // Same endpoint and tag as DoctorBizToGetDoctorInfor.getTowCode.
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
