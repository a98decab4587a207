/*
 * Submits a doctor's archive record, with profile text and four picture fields, and reads back a
 * doctor's info, both as form POSTs through VolleyRequest. Each method fills a string map, posts
 * it to its endpoint under a tag, and forwards the raw response or VolleyError to the listener
 * unchanged. The class holds no fields, so calls are independent and may be made in any order.
 */
package com.brinevik.enjoybreath_doctor.model;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class DoctorBizToCompleteInfor implements IDoctorBizToCompleteInfo {
    @Override
    public void complete(String doctorId, String infoHospname, String infoDocname, String infoTitle, String infoMajor, String infoOnlinetime, String infoIntroduction, String client, String docPic, String compPic, String practPic, String empPic, String docInfoId, final OnResultListener2 listener) {
        // All thirteen arguments are posted as given with no empty checks; the picture fields
        // docPic, compPic, practPic and empPic travel as plain strings in the same form.
        Map<String,String> params=new HashMap();
        params.put("doctorId",doctorId);
        params.put("infoHospname",infoHospname);
        params.put("infoDocname",infoDocname);
        params.put("infoTitle",infoTitle);
        params.put("infoMajor",infoMajor);
        params.put("infoOnlinetime",infoOnlinetime);
        params.put("infoIntroduction",infoIntroduction);
        params.put("client",client);
        params.put("docPic",docPic);
        params.put("compPic",compPic);
        params.put("practPic",practPic);
        params.put("empPic",empPic);
        params.put("docInfoId",docInfoId);
        String url="https://www.health-service.example/rdmp/api/DoctorOperation/addDoctorArchives.action";
        String tag="Complete";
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

    @Override
    public void getDoctorInfo(String userDoctorsInfoId, final OnResultListener2 listener) {
          // An empty or null userDoctorsInfoId posts nothing and leaves the listener uncalled.
          if (!TextUtils.isEmpty(userDoctorsInfoId)){
              Map<String,String> params=new HashMap();
              params.put("userDoctorsInfoId",userDoctorsInfoId);
              // Same endpoint as DoctorBizToGetDoctorInfor.getDoctorInfo, but under a different
              // tag.
              String url="https://www.health-service.example/rdmp/api/DoctorOperation/getDocInfo.action";
              String tag="ddhhhhc";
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
