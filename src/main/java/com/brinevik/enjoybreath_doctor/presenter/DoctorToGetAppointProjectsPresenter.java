/*
 * Loads a doctor's appointment service list and hands it to the view behind
 * GetAppointProjectsListener. getProjects checks the network, shows loading and passes the view's
 * service type and doctor id to DoctorBizToAppointSeter. The result callback does no view work
 * itself: it sorts the reply into a Message code and posts it to handler. handler then acts on
 * each code: 5 and 4 show the posted text as a toast, 7 marks the service as empty, and 1 parses
 * the body into AppointmentEntity and delivers it. Loading is hidden first in every case except 1,
 * which parses before hiding.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.bean.AppointmentEntity;
import com.brinevik.enjoybreath_doctor.listener.GetAppointProjectsListener;
import com.brinevik.enjoybreath_doctor.model.DoctorBizToAppointSeter;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

//医生查询预约执行层
public class DoctorToGetAppointProjectsPresenter {
    /**
     * View callbacks that supply the request parameters and receive every outcome through handler.
     */
    private GetAppointProjectsListener gap = null;
    private DoctorBizToAppointSeter dbp = null;

    public DoctorToGetAppointProjectsPresenter(GetAppointProjectsListener gap) {
        this.gap = gap;
        dbp = new DoctorBizToAppointSeter();
    }

    /**
     * With no network only a toast is shown, so no loading indicator appears and no request is
     * sent.
     */
    public void getProjects() {
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置！", Toast.LENGTH_SHORT).show();
        } else {
            gap.toShowLoading();
            dbp.getProjects(gap.getSvcType(), gap.getSvcDrid(), new OnResultListener2() {
                @Override
                public void requestSuccess(String t) {
                    LogUtils.v("show", t);
                    if (TextUtils.isEmpty(t)) {
                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = "服务器返回数据失败";
                        handler.sendMessage(msg);
                    } else {
                        JSONObject jsonObject = JSON.parseObject(t);
                        JSONObject jsonObjectRe = jsonObject.getJSONObject("result");
                        JSONObject jsonObjectSv = jsonObjectRe.getJSONObject("Service");
                        // Requires result.Service to be present; an empty object such as
                        // {"result":{"Service":{}}} posts code 7 instead of 1.
                        if (jsonObjectSv.isEmpty()) {
                            Message msg = new Message();
                            msg.what = 7;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 1;
                            // The raw string is posted rather than a parsed object, so handler
                            // parses the same text again into AppointmentEntity.
                            msg.obj = t;
                            handler.sendMessage(msg);
                        }

                    }
                }

                @Override
                public void requestFaield(VolleyError e) {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = "访问服务器出错";
                    handler.sendMessage(msg);
                    Log.w("show", "-----访问服务器出错-----");
                }
            });
        }
    }

    /**
     * Built without a Looper argument, so it runs handleMessage on the Looper of the thread that
     * creates the presenter, and all view calls happen there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 5) {
                gap.toHideLoading();
                Toast.makeText(CustomApplication.getContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 7) {
                gap.toHideLoading();
                gap.seviceIsEmpty(true);
                gap.updateView();
            } else if (msg.what == 4) {
                gap.toHideLoading();
                Toast.makeText(CustomApplication.getContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 1) {
                AppointmentEntity appointmentEntity = JSON.parseObject(msg.obj.toString(), AppointmentEntity.class);
                gap.toHideLoading();
                gap.delivery(appointmentEntity);
                gap.updateView();
                gap.toSuccess();
            }
        }

        ;
    };
}
