/*
 * Loads the doctor's list of followed patients and hands it to the attached view as a parsed
 * PatientListEntity. It uses the locally cached copy when the device is offline, or when a cached
 * row exists and the "isToday_mypat" timestamp falls on today. In every other case it fetches from
 * the server. A non-empty server response stamps that timestamp, writes the raw JSON into the
 * request table, then parses it. An empty response or a failed request falls back to the cached
 * copy. Every path ends in updateUI, which touches the view only while it is attached.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.bean.PatientListEntity;
import com.brinevik.enjoybreath_doctor.bean.RequestEntry;
import com.brinevik.enjoybreath_doctor.db.RequestDaoImp;
import com.brinevik.enjoybreath_doctor.listener.GetPatientListListener;
import com.brinevik.enjoybreath_doctor.model.DoctorBizToGetPatientLister;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.util.List;

public class GetPatientListPresenter extends BasePresenter<GetPatientListListener> {

    /**
     * Table of raw JSON response text; each row is keyed by endpoint URL plus the doctor's info id
     * from the view.
     */
    private RequestDaoImp requestImp = new RequestDaoImp(CustomApplication.getContext());

    /**
     * Branch order matters: offline is checked first, so the cache is used without looking at
     * freshness. For example, a row cached yesterday makes isToday false, so the server is queried
     * even though the row exists.
     */
    public void toGetPatientList() {
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置！", Toast.LENGTH_SHORT).show();
            getDataFromeDataBase();
        } else if (requestImp.isExists("http://www.health-portal.example/rdmp/api/DoctorOperation/getConcernedUserPatient.action", getView().getUserDoctorsInfoId()) && DateUtils.isToday((long) SPUtils.get(CustomApplication.getContext(), "isToday_mypat", Long.valueOf("100000")))) {
            // Cache is present and was refreshed today, so no request is sent and no loading
            // indicator is shown.
            getDataFromeDataBase();
        } else {
            if (isViewAttached()) {
                getView().toShowLoading();
            }
            DoctorBizToGetPatientLister dbt = new DoctorBizToGetPatientLister();
            dbt.getPatients(getView().getUserDoctorsInfoId(), new OnResultListener2() {
                @Override
                public void requestSuccess(String response) {
                    LogUtils.v("show", response);
                    if (isViewAttached()) {
                        getView().toHideLoading();
                    }
                    if (TextUtils.isEmpty(response)) {
                        Toast.makeText(CustomApplication.getContext(), "服务器返回数据为空", Toast.LENGTH_SHORT).show();
                        getDataFromeDataBase();
                    } else {
                        // Stamped before the cache write, so later calls on the same day take the
                        // cached branch.
                        SPUtils.put(CustomApplication.getContext(), "isToday_mypat", System.currentTimeMillis());
                        // The first response for this doctor is inserted and later ones replace
                        // it. This way the row read back by getDataFromeDataBase holds the latest
                        // response.
                        if (!requestImp.isExists("http://www.health-portal.example/rdmp/api/DoctorOperation/getConcernedUserPatient.action", getView().getUserDoctorsInfoId())) {
                            requestImp.insertRequestInfo(new RequestEntry("http://www.health-portal.example/rdmp/api/DoctorOperation/getConcernedUserPatient.action", response, getView().getUserDoctorsInfoId()));
                        } else {
                            requestImp.updateRequestInfo("http://www.health-portal.example/rdmp/api/DoctorOperation/getConcernedUserPatient.action", response, getView().getUserDoctorsInfoId());
                        }
                        updateUI(response);
                    }
                }

                @Override
                public void requestFaield(VolleyError error) {
                    if (isViewAttached()) {
                        getView().toHideLoading();
                    }
                    // The cached list, if any, is shown before the error toast, so the view still
                    // gets the last known data.
                    getDataFromeDataBase();
                    Toast.makeText(CustomApplication.getContext(), "网络不给力，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * With no cached row nothing happens and the view keeps whatever it already shows. Only the
     * first entry returned for this URL and doctor is used.
     */
    private void getDataFromeDataBase() {
        if (requestImp.isExists("http://www.health-portal.example/rdmp/api/DoctorOperation/getConcernedUserPatient.action",getView().getUserDoctorsInfoId())) {
            List<RequestEntry> data = requestImp.getRequests("http://www.health-portal.example/rdmp/api/DoctorOperation/getConcernedUserPatient.action", getView().getUserDoctorsInfoId());
            updateUI(data.get(0).getResponse());
        }
    }

    /**
     * Parsing runs even when the view has detached; the entity is then simply dropped.
     * deliveryEntity is called before upateView so the view already has the new data when it
     * redraws.
     */
    protected void updateUI(String response) {
        PatientListEntity entity = JSON.parseObject(response, PatientListEntity.class);
        if (isViewAttached()) {
            getView().deliveryEntity(entity);
            getView().upateView();
        }
    }
}
