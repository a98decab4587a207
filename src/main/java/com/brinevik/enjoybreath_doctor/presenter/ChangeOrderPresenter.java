/*
 * Submits a change to an order record, sending the record id, a date-time and the chosen reason
 * from a ChangeOrderListener view through DoctorBizToChangeOrder. letChange() first requires a
 * network and a non-empty reason, then shows a loading state and sends the request. Statuscode
 * 1000 calls getSuc() on the view. Any other status code only hides the loading state.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.listener.ChangeOrderListener;
import com.brinevik.enjoybreath_doctor.model.DoctorBizToChangeOrder;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

public class ChangeOrderPresenter extends BasePresenter<ChangeOrderListener> {
    public void letChange(){
        if(!NetUtils.isNetworkAvailable(CustomApplication.getContext())){
            Toast.makeText(CustomApplication.getContext(),"请检查网络设置",Toast.LENGTH_SHORT).show();
        }
        else if(TextUtils.isEmpty(getView().getChgreason())){
            Toast.makeText(CustomApplication.getContext(),"请选择原因", Toast.LENGTH_SHORT).show();
        }
        else {
            getView().toShowLoading();
            // A new model object is made for each call, so no state carries over between changes.
            DoctorBizToChangeOrder dbc = new DoctorBizToChangeOrder();
            dbc.change(getView().getSvcrecodid(), getView().getDatetime(), getView().getChgreason(), new OnResultListener2() {
                @Override
                public void requestSuccess(String json) {
                    if(isViewAttached()){
                        getView().toHideLoading();
                    }
                    if(TextUtils.isEmpty(json)){
                        Toast.makeText(CustomApplication.getContext(),"服务器返回数据失败！",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        JSONObject jsonResult = JSON.parseObject(json).getJSONObject("result");
                        // The body must contain a result object. Only statuscode 1000 is acted on,
                        // with no message shown for other codes.
                        if ("1000".equals(jsonResult.getString("statuscode"))) {
                            getView().toHideLoading();
                            getView().getSuc();
                        }
                    }
                }

                @Override
                public void requestFaield(VolleyError error) {
                    if(isViewAttached()){
                        getView().toHideLoading();
                    }
                    // A transport failure shows the same text as an empty response body.
                    Toast.makeText(CustomApplication.getContext(),"服务器返回数据失败！",Toast.LENGTH_SHORT).show();
                }
            });

        }
    }
}
