/*
 * Posts the current date and a patient id to the server's last-month diaries endpoint and passes
 * the raw response string, or the Volley error, straight to the caller's OnResultListener2.
 */
package com.brinevik.enjoybreath_doctor.model;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 流    程：获取指定日期前一个月的日记信息
 */

public class UserBizToDoCountor implements IUserBizToDoCount {
    @Override
    public void doCount(String currentDate, final String userPatientInfoId, final OnResultListener2 listener) {
        // An empty or null patient id skips the request, so the listener gets no callback at all
        // for that call.
        if(!TextUtils.isEmpty(userPatientInfoId)){
            String  url="https://www.api-host.example/rdmp/api/diaryInfo/getLastMonthDiariesInfo.action";
            String tag="datacollect";
            Map<String,String> param=new HashMap<>();
            param.put("currentDate",currentDate);
            param.put("userPatientInfoId",userPatientInfoId);
            // The response body is forwarded unparsed, so checking the date format and parsing the
            // JSON are left to the listener.
            VolleyRequest.doPostRequest(url, tag, param, new VolleyInterface() {
                @Override
                public void requestSuc(String res) {
                    listener.requestSuccess(res);
                }

                @Override
                public void requestFaild(VolleyError error) {
                    listener.requestFaield(error);
                }
            });
        }
    }
}
