/*
 * Sends a patient's chat message to a doctor through the pSCcer model and updates the listener's
 * screen from the reply. sendContent reads the patient id, doctor id and text from pScct, shows
 * loading and sends. The OnResultListener3 callback does not touch the UI itself; it packs the
 * outcome into a Message for handler, whose handleMessage runs on the thread that built the
 * presenter.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinevik.enjoybreath_doctor.listener.OnResultListener3;
import com.brinevik.enjoybreath_doctor.listener.PatientSendChatContentListener;
import com.brinevik.enjoybreath_doctor.model.PatientSendChatContenter;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

/**
 * 用户端发送问诊内容
 */

public class PatientSendChatContentPresenter {
    private PatientSendChatContentListener pScct = null;
    private PatientSendChatContenter pSCcer = null;

    public PatientSendChatContentPresenter(PatientSendChatContentListener pScct) {
        this.pScct = pScct;
        pSCcer = new PatientSendChatContenter();
    }

    public void sendContent(){
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置！", Toast.LENGTH_SHORT).show();
            return;
        }
        pScct.toShowLoading();
        // Every branch of this callback passes its outcome to handler instead of calling pScct, so
        // the view is only touched on handler's thread.
        pSCcer.send(pScct.getPatientId(), pScct.getDoctorId(), pScct.getInfoContent(), new OnResultListener3() {
            @Override
            public void deliveryResult(Object res) {
                // An empty reply becomes a failure message (what 4) carrying a fixed failure text.
                if (TextUtils.isEmpty(res.toString())){
                    Message ms = new Message();
                    ms.what = 4;
                    ms.obj="发送失败";
                    handler.sendMessage(ms);

                }else {
                    JSONObject jsonObj = JSON.parseObject(res.toString());
                    // Success here means a top-level "code" of "1", not the result.statuscode used
                    // by the other presenters. The reply's "desc" goes into the message, but
                    // handleMessage never shows it.
                    if(jsonObj.getString("code").equals("1")){
                        Message ms = new Message();
                        ms.what = 1;
                        ms.obj = jsonObj.getString("desc");
                        handler.sendMessage(ms);
                    }else {
                        Message ms = new Message();
                        ms.what = 4;
                        ms.obj = "发送失败";
                        handler.sendMessage(ms);
                    }
                }
            }
        });
    }

    /**
     * new Handler() binds to the Looper of the thread that constructs the presenter, so that
     * thread must have a Looper, normally the UI thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            // what 1 reloads the conversation through initList. Both outcomes hide loading and
            // clear the input.
            if (msg.what ==1){
                pScct.toHideLoading();
                pScct.initList();
                pScct.clearContent();
            }else if (msg.what ==4){
                pScct.toHideLoading();
                Toast.makeText(CustomApplication.getContext(),msg.obj.toString(), Toast.LENGTH_SHORT).show();
                pScct.clearContent();
            }
        }
    };
}
