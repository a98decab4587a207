/*
 * Logs a doctor in by sending the phone number and password as HTTP Basic credentials in the
 * Authorization header, with an empty form body, and passes the raw response or VolleyError to the
 * listener.
 */
package com.brinevik.enjoybreath_doctor.model;

import android.util.Base64;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class DoctorBizToLoginer implements IDoctorBizToLogin {
    @Override
    public void toLogin(String tel, String pwd,final OnResultListener2 listener) {

        Map<String,String> params=new HashMap();
        Map<String,String> header =new HashMap();
        String names=tel +":"+pwd;
        header.put("accept", "*/*");
        header.put("connection", "Keep-Alive");
        // NO_WRAP keeps the Base64 text on one line so no newline ends up in the header; tel "123"
        // and pwd "ab" give "123:ab" and the value "Basic MTIzOmFi". getBytes uses the platform
        // default charset.
        header.put("Authorization", "Basic "+new String(Base64.encode(names.getBytes(),Base64.NO_WRAP)));
        header.put("Content-Type","application/x-www-form-urlencoded");
        header.put("charset","utf-8");

        String url="https://www.health-service.example/rdmp/api/DoctorOperation/doctorAccountLogin.action";
        String tag="Login";

        VolleyRequest.doPostRequest(url, tag, params, header, new VolleyInterface() {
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
