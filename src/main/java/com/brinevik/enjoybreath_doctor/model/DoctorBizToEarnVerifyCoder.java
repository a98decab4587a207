/*
 * Requests a verification code for a phone number by building a Volley StringRequest itself,
 * giving it its own tag and retry policy, and adding it to the queue from CustomApplication.
 */
package com.brinevik.enjoybreath_doctor.model;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.FieldUtils;

import java.util.HashMap;
import java.util.Map;

public class DoctorBizToEarnVerifyCoder implements IDoctorBizToEarnVerifyCode {
    @Override
    public void earnVerifyCode(final String tel, final String flag, final OnResultListener2 listener2) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, "https://www.health-service.example/rdmp/api/DoctorOperation/getIdentifyCode.action", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                   // The raw response is logged at verbose level under the log tag show before it
                   // is forwarded.
                   Log.v("show",s);
                   listener2.requestSuccess(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                   listener2.requestFaield(volleyError);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map =new HashMap();
                map.put("tel",tel);
                map.put("flag",flag);
                return map;
            }
        };
        stringRequest.setTag("VerifyCode");
        // One retry with backoff multiplier 1.0: after a timeout Volley adds the timeout times the
        // multiplier, so a first timeout of T ms becomes 2T ms on the retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(FieldUtils.CONNECT_TIMEOUT_1,1,1.0f));
        CustomApplication.getHttpRequestQueue().add(stringRequest);
    }
}
