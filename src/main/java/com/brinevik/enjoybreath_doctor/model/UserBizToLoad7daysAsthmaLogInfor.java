/*
 * Posts a patient id and a diary date to the seven-day diaries endpoint and passes the raw
 * response, or the Volley error, unchanged to the caller's OnResultListener2.
 */
package com.brinevik.enjoybreath_doctor.model;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 流    程：获取病人连续7天的哮喘日志信息
 */

public class UserBizToLoad7daysAsthmaLogInfor  implements IUserBizToLoad7daysAsthmaLogInfo{
    @Override
    public void load7daysLogInfo(String userInfoId, String date, final OnResultListener2 listener) {
        // With an empty or null id no request is sent and the listener is never called, so the
        // caller must not wait on a result in that case.
        if(!TextUtils.isEmpty(userInfoId)){
           String url="https://www.api-host.example/rdmp/api/newDiaryInfo/get7DayDiariesInfoById.action";
            String tag="asthma_log_info_patient";
            Map<String,String> param=new HashMap<>();
            // The server takes the id under the key patientId and the date under diaryDate, not
            // under the parameter names used here.
            param.put("patientId",userInfoId);
            param.put("diaryDate",date);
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
