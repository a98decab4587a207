/*
 * Fetches the full details of one system message by posting its id as a form field and handing the
 * raw response string, or the VolleyError, to the caller's listener.
 */
package com.brinevik.enjoybreath_doctor.model;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class BizToGetSysMorer implements IBizToGetSysMore {
    @Override
    public void getSysMsgMore(String msgId, final OnResultListener2 listener) {
        // An empty or null msgId returns at once without a request, so the caller gets no success
        // or failure callback and must not wait for one.
        if (!TextUtils.isEmpty(msgId)){
            Map<String,String> params =new HashMap();
            params.put("msgId",msgId);
            String url="https://www.health-service.example/rdmp/api/msgOperation/getMsgInfo.action";
            String tag="message";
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
    }
}
