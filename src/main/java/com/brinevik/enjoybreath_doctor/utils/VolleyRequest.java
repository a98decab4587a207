/*
 * Builds Volley string requests and adds them to the application-wide queue held by
 * CustomApplication. GET requests go out as given, while both POST variants first add fixed client
 * fields (user type, stored doctor id, app version, OS and device data) to the caller's parameter
 * map and send it as the form body. One POST variant also supplies custom headers. Every request
 * shares the same timeout and retry policy plus a caller-chosen tag, and replies reach the
 * VolleyInterface callbacks.
 */
package com.brinevik.enjoybreath_doctor.utils;

import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class VolleyRequest {

    /**
     * Timeout for each attempt in milliseconds, 50 seconds.
     */
    private static final int REQUEST_TIMEOUT = 50000;

    /**
     * Volley GET方式请求数据
     *
     * @param url         URL 请求地址
     * @param tag         TAG
     * @param volleyImp   接口回调
     */
    public static void doGetRequest(String url, String tag, VolleyInterface volleyImp) {

        // Both listeners come from the same VolleyInterface, so requestSuc runs for a response and
        // requestFaild for an error.
        StringRequest request = new StringRequest(Request.Method.GET, url, volleyImp.requestResponse(), volleyImp.requestErrorResponse());
        //设置超时时间
        request.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT, 1, 1.0f));
        //标记TAG
        request.setTag(tag);
        //添加队列
        CustomApplication.getHttpRequestQueue().add(request);
    }



    /**
     * Volley POST方式请求数据
     *
     * @param url         URL 请求地址
     * @param tag         TAG
     * @param param       参数
     * @param volleyImp   接口回调
     */
    public static void doPostRequest(String url, String tag, final Map<String, String> param, VolleyInterface volleyImp) {

        //添加自定义的参数提交

        param.put("rubUserType", "2");// 用户类型：2-医生用户
        // The caller's map is changed in place, so these keys overwrite any same-named entries the
        // caller put in and stay in the map after the call.
        param.put("rubUserId", SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString());// 用户ID
        param.put("rubAppVer", AppUtils.getVersionName(CustomApplication.getContext()));// APP版本号
        param.put("rubOsType", "Android");// 手机系统类型
        param.put("rubOsVer", Build.VERSION.RELEASE);// 手机系统版本号
        param.put("rubOsRom", Build.MANUFACTURER);// 手机制造厂商
        param.put("rubPhoneModel", Build.MODEL);// 手机型号

        StringRequest request = new StringRequest(Request.Method.POST, url, volleyImp.requestResponse(), volleyImp.requestErrorResponse()) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns the same map, not a copy, so Volley encodes whatever it holds at the
                // moment the body is built.
                return param;
            }
        };
        // With one retry and backoff 1.0, Volley grows the timeout after a failed attempt: 50000
        // ms first, then 50000 + 50000 * 1.0 = 100000 ms for the retry.
        request.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT, 1, 1.0f));
        request.setTag(tag);
        CustomApplication.getHttpRequestQueue().add(request);
    }


    /**
     * Volley POST方式请求数据
     *
     * @param url         URL 请求地址
     * @param tag         TAG
     * @param param       参数
     * @param header      添加头部
     * @param volleyImp   接口回调
     */
    public static void doPostRequest(String url, String tag, final Map<String, String> param, final Map<String, String> header,VolleyInterface volleyImp) {

        //添加自定义的参数提交

        param.put("rubUserType", "2");// 用户类型：2-医生用户
        param.put("rubUserId", SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString());// 用户ID
        param.put("rubAppVer", AppUtils.getVersionName(CustomApplication.getContext()));// APP版本号
        param.put("rubOsType", "Android");// 手机系统类型
        param.put("rubOsVer", Build.VERSION.RELEASE);// 手机系统版本号
        param.put("rubOsRom", Build.MANUFACTURER);// 手机制造厂商
        param.put("rubPhoneModel", Build.MODEL);// 手机型号

        StringRequest request = new StringRequest(Request.Method.POST, url, volleyImp.requestResponse(), volleyImp.requestErrorResponse()) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return param;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Replaces Volley's default headers with the caller's map exactly as given.
                return header;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT, 1, 1.0f));
        request.setTag(tag);
        CustomApplication.getHttpRequestQueue().add(request);
    }
}
