/*
 * Handles three server calls through one shared PatientBizToGetHealthInfoer. getHealth loads the
 * list of health information types and caches it in the request table under the endpoint URL plus
 * the doctor id from preferences ("userDoctorInfoId"). It reuses that cache when offline, or when
 * a row exists and the "isToday_health" stamp is from today. upate asks the server whether a newer
 * app version should be downloaded and passes its URL and version to the view. toSaveToken sends a
 * token from the view to the server and reports success back. All three do nothing over the
 * network while the device is offline.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.bean.HealthEntity;
import com.brinevik.enjoybreath_doctor.bean.RequestEntry;
import com.brinevik.enjoybreath_doctor.db.RequestDaoImp;
import com.brinevik.enjoybreath_doctor.listener.HealthInfoListener;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.model.PatientBizToGetHealthInfoer;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.util.List;

public class HealthInfoPresenter extends BasePresenter<HealthInfoListener> {

    /**
     * A single instance, created in the constructor, is shared by getHealth, upate and saveToken.
     */
    private PatientBizToGetHealthInfoer pbt = null;
    private RequestDaoImp requestImp;//数据持久化读取帮助类

    /**
     * Both collaborators are built eagerly, so every public method can use them without null
     * checks.
     */
    public HealthInfoPresenter() {
        pbt = new PatientBizToGetHealthInfoer();
        requestImp = new RequestDaoImp(CustomApplication.getContext());
    }

    /**
     * Offline goes straight to the cache; online uses the cache only if a row exists and was
     * refreshed today, and otherwise fetches.
     */
    public void getHealth() {
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检查网络连接", Toast.LENGTH_SHORT).show();
            getDataFromDateBase();
        } else {
            // Debug log of whether a cached row exists; it does not affect which branch runs.
            LogUtils.v("show", requestImp.isExists("http://www.health-portal.example/rdmp/api/newsdotcor/getNewsTypeDoctor.action", SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString()) + "ddd");
            // The cache key uses the doctor id from preferences, not from the view, so this check
            // works without the view.
            if (requestImp.isExists("http://www.health-portal.example/rdmp/api/newsdotcor/getNewsTypeDoctor.action", SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString()) && DateUtils.isToday((long) SPUtils.get(CustomApplication.getContext(), "isToday_health", Long.valueOf("100000")))) {
                getDataFromDateBase();
            } else {
                if (isViewAttached()) {
                    getView().toShowLoading();
                }
                // The request takes no parameters; only the callback is passed.
                pbt.getHealthInfo(new OnResultListener2() {
                    @Override
                    public void requestSuccess(String response) {
                        if (isViewAttached()) {
                            getView().toHideLoading();
                        }
                        LogUtils.v("show", response + "--------------------------------------------------");
                        if (TextUtils.isEmpty(response)) {
                            Toast.makeText(CustomApplication.getContext(), "服务器暂时没有响应,请稍后再试！", Toast.LENGTH_SHORT).show();
                            getDataFromDateBase();
                        } else {
                            // Today's stamp is set before the cache write, so later calls today
                            // skip the request.
                            SPUtils.put(CustomApplication.getContext(), "isToday_health", System.currentTimeMillis());
                            // The first response is inserted and later ones update the same URL
                            // and doctor row, so the cache always holds the latest types list.
                            if (!requestImp.isExists("http://www.health-portal.example/rdmp/api/newsdotcor/getNewsTypeDoctor.action", SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString())) {
                                requestImp.insertRequestInfo(new RequestEntry("http://www.health-portal.example/rdmp/api/newsdotcor/getNewsTypeDoctor.action", response, SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString()));
                            } else {
                                requestImp.updateRequestInfo("http://www.health-portal.example/rdmp/api/newsdotcor/getNewsTypeDoctor.action", response, SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString());
                            }
                            updateUI(response);
                        }
                    }

                    @Override
                    public void requestFaield(VolleyError error) {
                        if (isViewAttached()) {
                            getView().toHideLoading();
                        }
                        // The cached list is shown before the toast; with nothing cached, only the
                        // toast appears.
                        getDataFromDateBase();
                        Toast.makeText(CustomApplication.getContext(), "服务器暂时没有响应,请稍后再试！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * The entity is parsed even when the view is detached; delivery and redraw happen only while
     * it is attached.
     */
    protected void updateUI(String response) {
        HealthEntity entity = JSON.parseObject(response, HealthEntity.class);
        if (isViewAttached()) {
            getView().delivery(entity);
            getView().updateView();
        }
    }

    //获取数据库中的数据 显示在界面上
    private void getDataFromDateBase() {
        // With no cached row the method returns without touching the view; otherwise only the
        // first stored response is used.
        if (requestImp.isExists("http://www.health-portal.example/rdmp/api/newsdotcor/getNewsTypeDoctor.action", SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString())) {
            List<RequestEntry> data = requestImp.getRequests("http://www.health-portal.example/rdmp/api/newsdotcor/getNewsTypeDoctor.action", SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString());
            updateUI(data.get(0).getResponse());
        }
    }

    /**
     * Runs only when online and the view is attached, because saveToken reads several values from
     * the view.
     */
    public void toSaveToken() {
        if (NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            if (isViewAttached()) {
                saveToken();
            }
        }
    }

    /**
     * Version check: it sends the view's version, platform and client, and reacts only to a
     * positive download flag.
     */
    public void upate() {
        if (NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            // Each argument falls back to an empty string if the view is detached, so the request
            // is still sent.
            pbt.toUpdate(
                    isViewAttached() ? getView().getVersion() : "",
                    isViewAttached() ? getView().getPlatform() : "",
                    isViewAttached() ? getView().getClient() : "",
                    new OnResultListener2() {
                        @Override
                        public void requestSuccess(String response) {
                            // The loading indicator is hidden on both outcomes, so the view's
                            // indicator state does not depend on the result.
                            if (isViewAttached()) {
                                getView().toHideLoading();
                            }
                            // Empty bodies, non-"1000" status codes and a missing redata are all
                            // ignored without any message to the user.
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject jsonObj = JSON.parseObject(response);
                                JSONObject jsonRes = jsonObj.getJSONObject("result");
                                String statuscode = jsonRes.getString("statuscode");
                                if ("1000".equals(statuscode)) {
                                    JSONObject jsonRedata = jsonObj.getJSONObject("redata");
                                    if (jsonRedata != null) {
                                        String strdownload = jsonRedata.getString("download");
                                        // Only a download value of exactly "1" triggers the
                                        // prompt; any other value, or a missing one, means no
                                        // update is offered.
                                        if ("1".equals(strdownload)) {
                                            if (isViewAttached()) {
                                                // The update URL and target version come straight
                                                // from redata; a field absent from the JSON arrives
                                                // as null.
                                                getView().upateView(jsonRedata.getString("updateUrl"), jsonRedata.getString("updateVersion"));
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void requestFaield(VolleyError error) {
                            if (isViewAttached()) {
                                getView().toHideLoading();
                            }
                        }
                    }
            );
        }
    }

    //保存Token
    private void saveToken() {
        // getPatId is called without an attachment check, unlike the other three arguments; the
        // caller, toSaveToken, has just confirmed attachment.
        pbt.saveToken(
                isViewAttached() ? getView().getRdtType() : "",
                getView().getPatId(),
                isViewAttached() ? getView().getRdtToken() : "",
                isViewAttached() ? getView().getRdtSysType() : "",
                new OnResultListener2() {
                    @Override
                    public void requestSuccess(String response) {
                        // Each level is checked before it is read: body, "result", "statuscode",
                        // non-empty code. A missing piece therefore ends quietly rather than
                        // throwing.
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject jsonObj = JSON.parseObject(response);
                            if (jsonObj.containsKey("result")) {
                                JSONObject jsonRes = jsonObj.getJSONObject("result");
                                if (jsonRes.containsKey("statuscode")) {
                                    String statuscode = jsonRes.getString("statuscode");
                                    if (!TextUtils.isEmpty(statuscode)) {
                                        // Only "1000" is treated as success; the view gets no
                                        // callback for any other code.
                                        if (statuscode.equals("1000")) {
                                            if (isViewAttached()) {
                                                getView().saveTokenSuc();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // A failed token request is ignored: no toast, no retry, and the view is not
                    // told.
                    @Override
                    public void requestFaield(VolleyError error) {

                    }
                }
        );
    }
}
