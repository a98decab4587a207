/*
 * Sends a doctor's feedback text to the feedback endpoint and relays the raw response, or the
 * Volley error, to the caller's OnResultListener2.
 */
package com.brinevik.enjoybreath_doctor.model;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class UserBizToUploadAdvicer implements IUserBizToUploadAdvice {
    @Override
    public void uploadAdvice(String userInforId, String content, final OnResultListener2 listener) {
        // Unlike the other request classes here, no input is checked first, so an empty id or
        // content is still posted.
        String url="https://www.api-host.example/rdmp/api/feedbackInfo/addFeedbackInfoForDoc.action";
        String tag="UploadAdvicer";
        Map<String,String> param=new HashMap<>();
        // The id is sent under the key docid.
        param.put("docid",userInforId);
        param.put("content",content);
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
