/*
 * Validates and uploads a doctor's appointment service settings, and loads the existing service
 * form from the server, driving an AppointSetListener view attached through BasePresenter.
 * upload() checks the network, the required fields and a price below 1000 before calling
 * DoctorBizToAppointSeter, then reacts to the status code directly in its callback. getProjects()
 * instead turns each outcome into a Message with a numeric code and posts it to MyCustomHandler.
 * That handler hides the loading indicator and updates the view. The handler reaches the presenter
 * only through a weak reference, and view calls are guarded by isViewAttached().
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.bean.AppointmentEntity;
import com.brinevik.enjoybreath_doctor.listener.AppointSetListener;
import com.brinevik.enjoybreath_doctor.model.DoctorBizToAppointSeter;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

import java.lang.ref.WeakReference;

/**
 *
 * 功    能：预约项目设置和加载的处理
 */

public class AppointSetPresent extends BasePresenter<AppointSetListener> {
    //Model的引用
    private DoctorBizToAppointSeter appointSetModel = null;
    /**
     * Created with the presenter, so it binds to the Looper of the constructing thread, and every
     * getProjects result is handled on that thread.
     */
    private Handler handler = new MyCustomHandler(this);

    /*
        初始化Model
     */
    public AppointSetPresent() {
        // A single model instance serves both upload and getProjects for the presenter's lifetime.
        appointSetModel = new DoctorBizToAppointSeter();
    }

    //上传项目信息
    public void upload() {
        //判断网络情况
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            // The checks run in order and only the first failing one shows a toast; the upload
            // runs only when all of them pass.
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        //如果三项信息未填写完整
        else if (isViewAttached() &&
                (TextUtils.isEmpty(getView().getSvcduration()) || TextUtils.isEmpty(getView().getSvcnum()) || TextUtils.isEmpty(getView().getSvcprice()))) {
            Toast.makeText(CustomApplication.getContext(), "请将基本信息填写完整", Toast.LENGTH_SHORT).show();
        }
        //项目价格不是数字
        else if (isViewAttached() && !getView().getSvcprice().matches("\\d+\\.?\\d*|\\.\\d+")) {
            // Reached when the price is not digits with an optional fractional part or a
            // leading-dot decimal: "12", "12." and ".5" pass, while "-5", "1e3" and "12.3.4" fail.
            Toast.makeText(CustomApplication.getContext(), "请输入正确的价格", Toast.LENGTH_SHORT).show();
        }
        //项目价格大于999
        else if (isViewAttached() && Double.parseDouble(getView().getSvcprice()) > 999) {
            // Runs only after the pattern check, so parseDouble cannot throw on the text; 999
            // passes and 999.01 is rejected.
            Toast.makeText(CustomApplication.getContext(), "请设置价格小于1000元", Toast.LENGTH_SHORT).show();
        }
        //项目详细信息未填写完整
        else if (isViewAttached() && TextUtils.isEmpty(getView().getTime())) {
            Toast.makeText(CustomApplication.getContext(), "预约项目不能为空！", Toast.LENGTH_SHORT).show();
        }

        //上传数据
        else {
            // This loading state belongs to the upload; every callback path hides it before
            // handling the response.
            if (isViewAttached())
                getView().toShowLoading3();
            // Each field is read from the view at call time, and a detached view yields empty
            // strings in its place.
            appointSetModel.toUpLoad(isViewAttached() ? getView().getSvcdrid() : "",
                    isViewAttached() ? getView().getTime() : "",
                    isViewAttached() ? getView().getSvcnum() : "",
                    isViewAttached() ? getView().getSvcduration() : "",
                    isViewAttached() ? getView().getSvcprice() : "",
                    isViewAttached() ? getView().getEditType() : "", new OnResultListener2() {
                        @Override
                        public void requestSuccess(String res) {
                            if (isViewAttached()) {
                                getView().toHideLoading3();
                            }

                            if (TextUtils.isEmpty(res)) {
                                Toast.makeText(CustomApplication.getContext(), "服务器数据加载失败", Toast.LENGTH_SHORT).show();
                            } else {
                                // The body must contain a result object. Statuscode 1000 tells the
                                // view the upload succeeded, 1012 and 1015 show the server's
                                // description text, and any other code gives no feedback.
                                JSONObject jsonRes = JSON.parseObject(res).getJSONObject("result");
                                //上传成功
                                if (isViewAttached() && "1000".equals(jsonRes.getString("statuscode"))) {
                                    if (isViewAttached()) {
                                        getView().toSucss();
                                    }

                                }
                                else if ("1012".equals(jsonRes.getString("statuscode"))) {
                                    Toast.makeText(CustomApplication.getContext(), jsonRes.getString("description"), Toast.LENGTH_SHORT).show();
                                } else if ("1015".equals(jsonRes.getString("statuscode"))) {
                                    Toast.makeText(CustomApplication.getContext(), jsonRes.getString("description"), Toast.LENGTH_SHORT).show();
                                }
                            }

                        }

                        @Override
                        public void requestFaield(VolleyError error) {
                            if (isViewAttached()) {
                                getView().toHideLoading3();
                            }
                            // Covers transport failures; a reply with an unexpected status code
                            // comes through requestSuccess instead.
                            Toast.makeText(CustomApplication.getContext(), "网络不给力,请稍后再试！", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /*
        获取表单项目信息
     */
    public void getProjects() {
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置！", Toast.LENGTH_SHORT).show();
        } else {
            // Shown here and hidden in MyCustomHandler, which hides it for every message code, so
            // each path below must post exactly one message.
            if (isViewAttached()) getView().toShowLoading();
            appointSetModel.getProjects(isViewAttached() ? getView().getSvcType() : "",
                    isViewAttached() ? getView().getSvcDrid() : "", new OnResultListener2() {
                        @Override
                        public void requestSuccess(String res) {
                            LogUtils.v("show", res);
                            if (TextUtils.isEmpty(res)) {
                                // Message codes are 5 for a server-side failure with text, 7 for
                                // an empty Service object, 1 for a usable response and 4 for a
                                // network error.
                                Message msg = new Message();
                                msg.what = 5;
                                msg.obj = "服务器返回数据失败";
                                handler.sendMessage(msg);
                            } else {
                                JSONObject jsonRes = JSON.parseObject(res).getJSONObject("result");
                                JSONObject jsonService = jsonRes.getJSONObject("Service");
                                // A result without a Service object counts as a failure, and the
                                // server's description becomes the toast text.
                                if (jsonService == null) {
                                    Message msg = new Message();
                                    msg.what = 5;
                                    msg.obj = jsonRes.getString("description");
                                    handler.sendMessage(msg);
                                } else if (jsonService.isEmpty()) {
                                    Message msg = new Message();
                                    msg.what = 7;
                                    handler.sendMessage(msg);
                                }
                                else{
                                    Message msg = new Message();
                                    msg.what = 1;
                                    // The whole raw response string is posted, and the handler
                                    // parses it again into an AppointmentEntity.
                                    msg.obj = res;
                                    handler.sendMessage(msg);
                                }

                            }

                        }

                        @Override
                        public void requestFaield(VolleyError error) {
                            Message msg = new Message();
                            msg.what = 4;
                            msg.obj = "访问服务器出错";
                            handler.sendMessage(msg);
                        }
                    });
        }
    }

    //因为handler的关系，要防止内存泄露，引入这个内部类
    private static class MyCustomHandler extends Handler {

        /**
         * A weak reference lets the presenter be collected while messages are still queued; each
         * use below re-checks get() for null.
         */
        private WeakReference<AppointSetPresent> weakAppoint;

        public MyCustomHandler(AppointSetPresent ap) {
            weakAppoint = new WeakReference<AppointSetPresent>(ap);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hiding the loading state first means every message code ends it, whatever happens in
            // the branches below.
            if (weakAppoint != null && weakAppoint.get() != null && weakAppoint.get().isViewAttached()) {
                weakAppoint.get().getView().toHideLoading();
            }
            //服务器返回数据失败
            if (msg.what == 5) {
                Toast.makeText(CustomApplication.getContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 7) {
                // Code 7 marks the service as empty and still refreshes the view, so the form is
                // redrawn without data.
                if (weakAppoint != null && weakAppoint.get() != null && weakAppoint.get().isViewAttached()) {
                    weakAppoint.get().getView().seviceIsEmpty(true);
                    weakAppoint.get().getView().updateView();
                }
                //获取数据失败
            } else if (msg.what == 4) {
                Toast.makeText(CustomApplication.getContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 1) {
                // The parse runs even when no view is attached; its result is only delivered when
                // the presenter and view are still available.
                AppointmentEntity pentity = JSON.parseObject(msg.obj.toString(),
                        AppointmentEntity.class);
                if (weakAppoint != null && weakAppoint.get() != null && weakAppoint.get().isViewAttached()) {
                    weakAppoint.get().getView().delivery(pentity);
                    weakAppoint.get().getView().updateView();
                    weakAppoint.get().getView().toSuccess();
                }

            }
        }
    }
}
