/*
 * Sends a doctor's edited profile and fetches a qcurl value, reporting progress and results to an
 * attached ToModifyDocInfoListener view. toModity and getCode follow the same flow: stop with a
 * toast when no network is available, show loading, then call the shared dbd model with values
 * read from the view. Each OnResultListener2 callback hides loading and parses the fastjson reply,
 * whose result.statuscode decides the outcome. Apart from one hide-loading call, view access is
 * guarded by isViewAttached, so a detached view turns arguments into empty strings and skips UI
 * updates.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.listener.ToModifyDocInfoListener;
import com.brinevik.enjoybreath_doctor.model.DocBizTomodifyDocInfor;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

public class ModifyDocInfoPresenter extends BasePresenter<ToModifyDocInfoListener> {
    /**
     * Created once in the constructor and reused by both requests.
     */
    private DocBizTomodifyDocInfor dbd = null;
    public ModifyDocInfoPresenter(){
        dbd = new DocBizTomodifyDocInfor();
    }

    public void toModity() {
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isViewAttached()){
            getView().toShowLoading();
        }
        // Each of the eight fields is read from the view separately and falls back to "" if no
        // view is attached at that moment. They are passed to modify in this fixed order, client
        // and info id first.
        dbd.modify(isViewAttached()?getView().getClient():"",
                isViewAttached()?getView().getUserDoctorsInfoId():"",
                isViewAttached()?getView().getDocName():"",
                isViewAttached()?getView().getHospName():"",
                isViewAttached()?getView().getDocTitle():"",
                isViewAttached()?getView().getDocMajor():"",
                isViewAttached()?getView().getDocPic():"",
                isViewAttached()?getView().getIntroduction():"", new OnResultListener2() {
                    @Override
                    public void requestSuccess(String response) {
                        getView().toHideLoading();
                        // An empty body ends the callback with a toast, before any parsing.
                        if (TextUtils.isEmpty(response)){
                            Toast.makeText(CustomApplication.getContext(), "服务器返回数据为空", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        JSONObject jsonObj = JSON.parseObject(response);
                        JSONObject rObj = jsonObj.getJSONObject("result");
                        // Only status "1000" goes further; any other status code ends silently,
                        // with loading already hidden.
                        if ("1000".equals(rObj.getString("statuscode"))) {
                            if (isViewAttached()) {
                                // The name saved under "curDocName" is read from the view again at
                                // reply time, not taken from the value that was sent.
                                SPUtils.put(CustomApplication.getContext(), "curDocName",getView().getDocName());
                                getView().toSuccess();
                            }
                        }
                    }

                    @Override
                    public void requestFaield(VolleyError error) {
                        // Loading is hidden only if a view is attached, but the failure toast uses
                        // the application context, so it shows either way.
                        if (isViewAttached()){
                            getView().toHideLoading();
                        }
                        Toast.makeText(CustomApplication.getContext(), "获取网络数据失败！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same steps as ToGetTowCodePresenter.getCode, but routed through the attached-view checks of
     * BasePresenter.
     */
    public void getCode(){
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置!", Toast.LENGTH_SHORT).show();
            return ;
        }
        if (isViewAttached()){
            getView().toShowLoading();
        }
        dbd.getTowCode(isViewAttached()?getView().getUserDoctorsInfoId():"", new OnResultListener2() {
            @Override
            public void requestSuccess(String response) {
                if (isViewAttached()){
                    getView().toHideLoading();
                }
                LogUtils.v("show",response);
                if (TextUtils.isEmpty(response)){
                   Toast.makeText(CustomApplication.getContext(), "服务器数据加载失败", Toast.LENGTH_SHORT).show();
                }else{
                    JSONObject jsonObj = JSON.parseObject(response);
                    // For any status other than "1000", the server's own description text is shown
                    // and redata is never read.
                    if (!"1000".equals(jsonObj.getJSONObject("result").getString("statuscode"))) {
                        Toast.makeText(CustomApplication.getContext(), jsonObj.getJSONObject("result").getString("description"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // On success the qcurl string from redata goes to updateView, which is skipped
                    // if the view detached while the request ran.
                    String qcurl = jsonObj.getJSONObject("redata").getString("qcurl");
                    if (isViewAttached()) {
                        getView().updateView(qcurl);
                    }

                }
            }

            @Override
            public void requestFaield(VolleyError error) {
                if (isViewAttached()){
                    getView().toHideLoading();
                }
                Toast.makeText(CustomApplication.getContext(),
                        "服务器暂时没有响应,请稍后再试！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
