/*
 * Lists the appointment services a doctor has already set and submits a change to one of them, for
 * a view attached through BasePresenter. getEinschList sends the view's service type and doctor id
 * through DoctorToGetEnsrchLister, then sorts the reply by result.Service. If Service is missing
 * it toasts result.description; if empty it tells the view there are no projects; otherwise it
 * parses the whole body into EinschListEntity and delivers it. toSet sends the doctor id, time and
 * edit type through setEinsrch and calls toSuccess only for statuscode "1000". Both methods use
 * the same model object and guard each view call with isViewAttached().
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.bean.EinschListEntity;
import com.brinevik.enjoybreath_doctor.listener.EinschreibenListListener;
import com.brinevik.enjoybreath_doctor.model.DoctorToGetEnsrchLister;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

/**
 * 已预约项目
 */

public class EinschreibenListPrensenter extends BasePresenter<EinschreibenListListener> {
    /**
     * Created once in the constructor and used by both getEinschList and toSet.
     */
    private DoctorToGetEnsrchLister dtg = null;

    public EinschreibenListPrensenter() {
        dtg = new DoctorToGetEnsrchLister();
    }

    public void getEinschList() {
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置", Toast.LENGTH_SHORT).show();
        } else {
            if (isViewAttached()) {
                getView().toShowLoading();
            }
            // With no view attached, both arguments become empty strings and the request is still
            // sent.
            dtg.toGetEnsrchList(isViewAttached() ? getView().getSvcType() : "", isViewAttached() ? getView().getSvcDrid() : "", new OnResultListener2() {
                @Override
                public void requestSuccess(String t) {
                    LogUtils.v(t, t);
                    if (isViewAttached()) {
                        // Loading is hidden before the body is checked, so the empty-body toast
                        // and every parsed case leave it cleared.
                        getView().toHideLoading();
                    }
                    if (TextUtils.isEmpty(t)) {
                        Toast.makeText(CustomApplication.getContext(), "服务器返回数据失败", Toast.LENGTH_SHORT).show();
                    } else {
                        JSONObject jsonObject = JSON.parseObject(t);
                        JSONObject jsonObjectRe = jsonObject.getJSONObject("result");
                        JSONObject jsonObjectSv = jsonObjectRe.getJSONObject("Service");
                        // Three cases on result.Service. An absent Service toasts the server's
                        // description. An empty object, e.g. {"Service":{}}, calls
                        // noAppointProjs(true). Anything else is parsed into the entity.
                        if (jsonObjectSv == null) {
                            Toast.makeText(CustomApplication.getContext(), jsonObjectRe.getString("description"), Toast.LENGTH_SHORT).show();
                        } else if (jsonObjectSv.isEmpty()) {
                            if (isViewAttached()) {
                                getView().noAppointProjs(true);
                                // updateView comes after noAppointProjs, so the view redraws with
                                // the empty flag already set.
                                getView().updateView();
                            }

                        } else {
                            // The whole body t is parsed into the entity, not just the Service
                            // object.
                            EinschListEntity einschListEntity = JSON.parseObject(t, EinschListEntity.class);
                            if (isViewAttached()) {
                                getView().delivery(einschListEntity);
                                getView().updateView();
                            }
                        }
                    }
                }

                @Override
                public void requestFaield(VolleyError e) {
                    if (isViewAttached()) {
                        getView().toHideLoading();
                    }
                    Toast.makeText(CustomApplication.getContext(), "服务器暂时没有响应,请稍后再试！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void toSet() {
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置", Toast.LENGTH_SHORT).show();
        } else {
            // The request proceeds when no view is attached, or when the view's time is non-empty.
            // A view whose time is "" falls through to the toast in the else branch. With no view,
            // the request is sent with three empty strings.
            if (!isViewAttached() || !TextUtils.isEmpty(isViewAttached() ? getView().getTime() : "")) {
                if (isViewAttached()) {
                    getView().toShowLoading();
                }
                dtg.setEinsrch(isViewAttached() ? getView().getSvcdrid() : "", isViewAttached() ? getView().getTime() : "", isViewAttached() ? getView().getEditType() : "", new OnResultListener2() {
                    @Override
                    public void requestSuccess(String t) {
                        LogUtils.v("show", t);
                        if (isViewAttached()) {
                            getView().toHideLoading();
                        }
                        if (TextUtils.isEmpty(t)) {
                            Toast.makeText(CustomApplication.getContext(), "服务器返回数据失败！", Toast.LENGTH_SHORT).show();
                        } else {
                            if (isViewAttached()) {
                                getView().toHideLoading();
                            }
                            JSONObject jsonObject = JSON.parseObject(t);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                            if (isViewAttached()) {
                                // Only statuscode "1000" reaches toSuccess. Any other code just
                                // leaves loading hidden, with no message.
                                if ("1000".equals(jsonObject1.getString("statuscode"))) {
                                    getView().toSuccess();
                                }
                            }
                        }
                    }

                    @Override
                    public void requestFaield(VolleyError e) {
                        // On failure loading is hidden and a toast is shown, whether or not a view
                        // is attached.
                        if (isViewAttached()) {
                            getView().toHideLoading();
                        }
                        Toast.makeText(CustomApplication.getContext(), "服务器暂时没有响应,请稍后再试！", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(CustomApplication.getContext(), "预约项目不能为空！", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
