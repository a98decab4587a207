/*
 * Fetches a qcurl value for a ToGetTowCodeListener screen. getCode checks the network, shows
 * loading and calls the dtc model with the view's user doctor info id. The OnResultListener2
 * callback hides loading on every outcome, then shows a toast or passes the value to updateView.
 * Unlike the BasePresenter-based presenters, it keeps the listener it was given in the constructor
 * and never checks whether the view is attached.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.listener.ToGetTowCodeListener;
import com.brinevik.enjoybreath_doctor.model.DoctorBizToGetDoctorInfor;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

/**
 * 获取二维码  presenter
 */

public class ToGetTowCodePresenter {
    private ToGetTowCodeListener tcl = null;
    /**
     * One model instance per presenter, reused on each getCode call.
     */
    private DoctorBizToGetDoctorInfor dtc = null;
    public ToGetTowCodePresenter(ToGetTowCodeListener tcl){
        this.tcl = tcl;
        dtc = new DoctorBizToGetDoctorInfor();
    }
    public void getCode(){
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(),
                    "请检查网络设置!", Toast.LENGTH_SHORT).show();
            return;
        }
        tcl.toShowLoading();
        dtc.getTowCode(tcl.getUserDoctorsInfoId(), new OnResultListener2() {
            @Override
            public void requestSuccess(String response) {
                LogUtils.v("show",response);
                // An empty body shows a toast, and nothing is parsed.
                if (TextUtils.isEmpty(response)){
                    tcl.toHideLoading();
                    Toast.makeText(CustomApplication.getContext(), "服务器数据加载失败", Toast.LENGTH_SHORT).show();
                }else{
                    tcl.toHideLoading();
                    JSONObject jsonObj = JSON.parseObject(response);
                    // Any status other than "1000" shows the description the server sent and stops
                    // before redata is read.
                    if (!"1000".equals(jsonObj.getJSONObject("result").getString("statuscode"))) {
                        Toast.makeText(CustomApplication.getContext(), jsonObj.getJSONObject("result").getString("description"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // qcurl is taken from redata and passed to the view unchanged.
                    String qcurl = jsonObj.getJSONObject("redata").getString("qcurl");
                    tcl.updateView(qcurl);

                }
            }

            @Override
            public void requestFaield(VolleyError error) {
                // A failed request hides loading and shows a generic retry toast.
                tcl.toHideLoading();
                Toast.makeText(CustomApplication.getContext(), "网络不给力,请稍后再试！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
