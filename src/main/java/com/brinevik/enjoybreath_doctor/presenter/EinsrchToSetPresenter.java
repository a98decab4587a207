/*
 * Submits one appointment-service setting for a doctor. toSet requires a non-empty time from the
 * view. It then sends the view's svcdrid, time and edit type through
 * DoctorToGetEnsrchLister.setEinsrch, and calls toSuccess when the reply's result.statuscode is
 * "1000".
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.listener.EinrschToSetListener;
import com.brinevik.enjoybreath_doctor.model.DoctorToGetEnsrchLister;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

//医生查询预约项目后可设置预约项目
public class EinsrchToSetPresenter {
    private EinrschToSetListener ets = null;
    private DoctorToGetEnsrchLister dbp = null;

    public EinsrchToSetPresenter(EinrschToSetListener ets) {
        this.ets = ets;
        dbp = new DoctorToGetEnsrchLister();
    }

    /**
     * synchronized makes the checks and the setEinsrch call of concurrent toSet calls on one
     * presenter run one at a time.
     */
    public synchronized void toSet() {
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置", Toast.LENGTH_SHORT).show();
        } else {
            // An empty or null time stops here with a toast; no loading indicator is shown and no
            // request is sent.
            if (!TextUtils.isEmpty(ets.getTime())) {
                ets.toShowLoading();
                dbp.setEinsrch(ets.getSvcdrid(), ets.getTime(), ets.getEditType(), new OnResultListener2() {
                    @Override
                    public void requestSuccess(String t) {
                        LogUtils.v("show", t);
                        // Loading is hidden on both paths. A statuscode other than "1000" gets
                        // neither a toast nor toSuccess.
                        if (!TextUtils.isEmpty(t)) {
                            ets.toHideLoading();
                            JSONObject jsonObject = JSON.parseObject(t);
                            JSONObject jsonObjectRe = jsonObject.getJSONObject("result");
                            if ("1000".equals(jsonObjectRe.getString("statuscode"))) {
                                ets.toSuccess();
                            }
                        } else {
                            ets.toHideLoading();
                            Toast.makeText(CustomApplication.getContext(), "服务器返回数据失败！", Toast.LENGTH_SHORT).show();
                        }
                    }


                    @Override
                    public void requestFaield(VolleyError e) {
                        // On failure loading is hidden and a toast asks the user to try again
                        // later.
                        ets.toHideLoading();
                        Toast.makeText(CustomApplication.getContext(), "网络不给力,请稍后再试！", Toast.LENGTH_SHORT).show();
                    }
                });


            } else {
                Toast.makeText(CustomApplication.getContext(), "预约项目不能为空！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
