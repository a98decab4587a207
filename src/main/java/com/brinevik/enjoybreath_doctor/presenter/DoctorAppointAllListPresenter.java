/*
 * Loads the doctor's full consultation list for the values from getRsvdrid and getRsvtype, maps
 * the whole response onto AppointAllListEntity, and hands it to the view. Each call checks the
 * network, shows loading, and uses a new DoctorBizToGetAppointLister. Loading is hidden in both
 * callbacks.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.bean.AppointAllListEntity;
import com.brinevik.enjoybreath_doctor.listener.AppointAllListListener;
import com.brinevik.enjoybreath_doctor.model.DoctorBizToGetAppointLister;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

/**
 * DoctorAppointAllListPresenter（医生完整的会诊列表）
 */
public class DoctorAppointAllListPresenter extends BasePresenter<AppointAllListListener> {

    public void getAllList(){
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置", Toast.LENGTH_SHORT).show();
        } else{
            if(isViewAttached()){
                getView().toShowLoading();
            }

            DoctorBizToGetAppointLister dbg = new DoctorBizToGetAppointLister();
            dbg.getAppointList(
                    isViewAttached()?getView().getRsvdrid():"",
                    isViewAttached()?getView().getRsvtype():"",
                    new OnResultListener2() {
                        @Override
                        public void requestSuccess(String response) {
                            // The raw response is logged before any check, even when it is empty.
                            LogUtils.v("show",response);
                            if(isViewAttached()){
                                getView().toHideLoading();
                            }
                            if (TextUtils.isEmpty(response)) {
                                Toast.makeText(CustomApplication.getContext(), "服务器返回数据失败", Toast.LENGTH_SHORT).show();
                            }else{
                                // No status code is examined; the entire body is mapped onto the
                                // entity and passed on as is.
                                AppointAllListEntity entity = JSON.parseObject(response,AppointAllListEntity.class);
                                if (isViewAttached()){
                                    getView().deliveryEntity(entity);
                                    getView().upateView();
                                    getView().toHideLoading();
                                }
                            }
                        }

                        @Override
                        public void requestFaield(VolleyError error) {
                            if(isViewAttached()){
                                getView().toHideLoading();
                            }
                            // Any Volley error gets this single toast, with no retry.
                            Toast.makeText(CustomApplication.getContext(), "网络异常，请重新操作", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
}
