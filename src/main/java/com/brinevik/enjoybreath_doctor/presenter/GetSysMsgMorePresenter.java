/*
 * Fetches the full content of one system message, identified by the view's message id, and passes
 * its fields to the view. Nothing is cached: when offline it only shows a toast and sends no
 * request. A response counts as usable only when result.statuscode equals "1000". Otherwise
 * result.description is shown as a toast and the view is not updated.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.listener.GetSysMsgMoreListener;
import com.brinevik.enjoybreath_doctor.model.BizToGetSysMorer;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

public class GetSysMsgMorePresenter extends BasePresenter<GetSysMsgMoreListener> {

    /**
     * The loading indicator shown here is hidden on both the success and the failure callback.
     */
    public void getSysMore() {
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置！", Toast.LENGTH_SHORT).show();
        } else {
            if (isViewAttached()) {
                getView().toShowLoading3();
            }
            BizToGetSysMorer btgsm = new BizToGetSysMorer();
            // If the view is already gone, an empty id is sent rather than calling getView() on a
            // detached view.
            btgsm.getSysMsgMore(isViewAttached() ? getView().getMsgId() : "", new OnResultListener2() {
                @Override
                public void requestSuccess(String response) {
                    LogUtils.v("show", response);
                    if (isViewAttached()) {
                        // Loading is hidden before the response is checked, so it disappears even
                        // when the body is empty or carries an error code.
                        getView().toHideLoading3();
                    }
                    if (TextUtils.isEmpty(response)) {
                        Toast.makeText(CustomApplication.getContext(), "服务器返回数据为空", Toast.LENGTH_SHORT).show();
                    } else {
                        JSONObject jsonObj = JSON.parseObject(response);
                        // Any code other than "1000", including a missing one, counts as a
                        // failure. The server's own description becomes the toast text.
                        if (!"1000".equals(jsonObj.getJSONObject("result").getString("statuscode"))) {
                            Toast.makeText(CustomApplication.getContext(), jsonObj.getJSONObject("result").getString("description"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Six string fields are read from redata; a field absent from the JSON
                        // comes back as null and is passed on as-is.
                        JSONObject jsonRedata = jsonObj.getJSONObject("redata");
                        String msgTitle = jsonRedata.getString("msgTitle");
                        String msgType = jsonRedata.getString("msgType");
                        String msgTypeStr = jsonRedata.getString("msgTypeStr");
                        String msgContent = jsonRedata.getString("msgContent");
                        String msgTime = jsonRedata.getString("msgTime");
                        String msgIcon = jsonRedata.getString("msgIcon");
                        // Fields go to updateView in a fixed positional order: title, type, type
                        // label, content, time, icon.
                        if (isViewAttached()) {
                            getView().updateView(msgTitle, msgType, msgTypeStr, msgContent, msgTime, msgIcon);
                        }
                    }
                }

                @Override
                public void requestFaield(VolleyError error) {
                    // No retry and no cached fallback here, unlike the list presenters; the user
                    // only sees a toast.
                    if (isViewAttached()) {
                        getView().toHideLoading3();
                    }
                    Toast.makeText(CustomApplication.getContext(), "网络有点不给力,请稍后在试！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
