/*
 * Registers a doctor account and requests a verification code, both as POSTs through
 * VolleyRequest. toRegist splits its input: the phone number and password go as Basic credentials
 * in the Authorization header, while the verification code and name go in the form body.
 * earnVerifyCode sends only form fields. Each method relays the raw response or VolleyError to its
 * listener.
 */
package com.brinevik.enjoybreath_doctor.model;

import android.util.Base64;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class DoctorBizToRegister implements IDoctorBizToRegist {
    @Override
    public void toRegist(String tel, String pwd, String veryCode, String doctorsName, final OnResultListener2 listener) {

        // Only veryCode and doctorsName go in the body; tel and pwd are sent solely in the header
        // below.
        Map<String,String> Params =new HashMap<>();
        Params.put("veryCode",veryCode);
        Params.put("doctorsName",doctorsName);

        Map<String,String> header=new HashMap();
        String names=tel +":"+pwd;
        header.put("accept", "*/*");
        header.put("connection", "Keep-Alive");
        // Built exactly as in DoctorBizToLoginer: "tel:pwd" is Base64-encoded with NO_WRAP so the
        // header value has no line break.
        header.put("Authorization", "Basic "+new String(Base64.encode(names.getBytes(),Base64.NO_WRAP)));
        header.put("Content-Type","application/x-www-form-urlencoded");
        header.put("charset","utf-8");

        String url="https://www.health-service.example/rdmp/api/DoctorOperation/addDoctorRegister.action";
        String tag="Register";
        VolleyRequest.doPostRequest(url,tag,Params,header, new VolleyInterface() {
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
    public void earnVerifyCode(String tel, String flag, final OnResultListener2 listener2) {
        // Same endpoint, fields and tag as DoctorBizToEarnVerifyCoder, but here the request is
        // built by VolleyRequest and this method sets no retry policy of its own.
        Map<String,String> map =new HashMap();
        map.put("tel",tel);
        map.put("flag",flag);

        String url="https://www.health-service.example/rdmp/api/DoctorOperation/getIdentifyCode.action";

        String tag="VerifyCode";

        VolleyRequest.doPostRequest(url, tag, map, new VolleyInterface(){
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
