/*
 * Fetches the doctor's system messages and hands them to the view as a list of SystemItem.
 * getSysMsg checks the network, shows loading, and sends the view's info id through a new
 * DoctorBizToGetSystemMsger. It hides loading in both callbacks before looking at the result. View
 * access is guarded by isViewAttached, so a detached view causes an empty id and no updates.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.bean.SystemItem;
import com.brinevik.enjoybreath_doctor.listener.DocToGetSysMsgListener;
import com.brinevik.enjoybreath_doctor.model.DoctorBizToGetSystemMsger;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生获取系统消息的P层
 */

public class DocGetSysMsgPresenter extends BasePresenter<DocToGetSysMsgListener> {

    public void getSysMsg() {
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置", Toast.LENGTH_SHORT).show();
        } else {
            if (isViewAttached()) {
                getView().toShowLoading();
            }
            // A new business object is built on every call, so no request state carries over
            // between calls.
            DoctorBizToGetSystemMsger dbm = new DoctorBizToGetSystemMsger();
            dbm.getSystemMsg(isViewAttached() ? getView().getUserDoctorsInfoId() : "",
                    new OnResultListener2() {
                        @Override
                        public void requestSuccess(String response) {
                            if (isViewAttached()) {
                                getView().toHideLoading();
                            }
                            if (TextUtils.isEmpty(response)) {
                                Toast.makeText(CustomApplication.getContext(), "服务器返回数据失败！", Toast.LENGTH_SHORT).show();
                            } else {
                                JSONObject jsonObj = JSON.parseObject(response);
                                JSONObject jsonRes = jsonObj.getJSONObject("result");
                                // Status "1000" carries "sysmsgs"; "2003" skips the update, so the
                                // view keeps whatever list it already shows; any other status is
                                // an error, shown by its description.
                                if("1000".equals(jsonRes.getString("statuscode"))){
                                    // On "1000" the messages are read from "redata.sysmsgs".
                                    JSONObject jsonRedata = jsonObj.getJSONObject("redata");

                                    JSONArray jsonArr = jsonRedata.getJSONArray("sysmsgs");
                                    List<SystemItem> list = new ArrayList<>();
                                    // Elements are converted to SystemItem in array order. An
                                    // empty array yields an empty list, which is still passed to
                                    // updateView.
                                    for (int x = 0; x < jsonArr.size(); x++) {
                                        list.add(jsonArr.getObject(x, SystemItem.class));
                                    }

                                    if (isViewAttached()) {
                                        getView().updateView(list);
                                    }
                                } else if (!"2003".equals(jsonRes.getString("statuscode"))) {
                                    Toast.makeText(CustomApplication.getContext(), jsonRes.getString("description"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void requestFaield(VolleyError error) {
                            if (isViewAttached()) {
                                getView().toHideLoading();
                            }
                            // Transport failures show one generic network toast, whatever the
                            // error carries.
                            Toast.makeText(CustomApplication.getContext(), "网络不给力,请稍后再试！", Toast.LENGTH_SHORT).show();
                        }
                    });

        }
    }
}
