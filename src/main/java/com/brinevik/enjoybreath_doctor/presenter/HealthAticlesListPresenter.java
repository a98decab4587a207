/*
 * Loads the health articles of one article type and passes them to the view as a parsed
 * ActicleEntity. Cached copies sit in the news table under three parts: endpoint URL, the doctor
 * id stored in preferences under "userDoctorInfoId", and the view's type id. Freshness is tracked
 * per type with the preference key "isToday_health" followed by the type id. For example, type "3"
 * uses "isToday_health3", so refreshing one type does not mark the others as fresh. When offline,
 * or when a cached row exists and that type's stamp is from today, the cache is used; otherwise
 * the server is asked. Empty responses and failures fall back to the cache.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.bean.ActicleEntity;
import com.brinevik.enjoybreath_doctor.bean.NewsInfoEntry;
import com.brinevik.enjoybreath_doctor.db.NewsInfoDaoImp;
import com.brinevik.enjoybreath_doctor.listener.PatientHealthListListener;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.model.PatientToGetHealthArticlesLister;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.util.List;

public class HealthAticlesListPresenter extends BasePresenter<PatientHealthListListener> {

    /**
     * The table keeps one row per URL, doctor id and type id, holding the raw JSON text.
     */
    private NewsInfoDaoImp newsInfoImp = new NewsInfoDaoImp(CustomApplication.getContext());

    /**
     * Every branch reads the type id from getView(), so the view is expected to be attached when
     * this is called.
     */
    public void getAticles() {

        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检查网络连接", Toast.LENGTH_SHORT).show();
            getDataFromDateBase();
        } else if (newsInfoImp.isExists("http://www.health-portal.example/rdmp/api/newsdotcor/getNewsDoctorByTypeId.action", SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString(), getView().getHealthInfoTypeId()) && DateUtils.isToday((long) SPUtils.get(CustomApplication.getContext(), "isToday_health" + getView().getHealthInfoTypeId(), Long.valueOf("100000")))) {
            getDataFromDateBase();
        } else {
            if (isViewAttached()) {
                getView().toShowLoading();
            }
            PatientToGetHealthArticlesLister ptg = new PatientToGetHealthArticlesLister();
            // An empty type id is sent if the view detached between the checks and this call.
            ptg.getHealthArticleList(isViewAttached() ? getView().getHealthInfoTypeId() : "", new OnResultListener2() {
                @Override
                public void requestSuccess(String response) {
                    LogUtils.v("show", response + "++++++++++++++++++++++++++++++++++++++");
                    if (isViewAttached()) {
                        getView().toHideLoading();
                    }
                    if (TextUtils.isEmpty(response)) {
                        getDataFromDateBase();
                        Toast.makeText(CustomApplication.getContext(), "服务器暂时没有响应,请稍后再试！", Toast.LENGTH_SHORT).show();
                    } else if (isViewAttached()) {
                        // The per-type stamp is written first, so a second call for the same type
                        // later today reads from the cache.
                        SPUtils.put(CustomApplication.getContext(), "isToday_health" + getView().getHealthInfoTypeId(), System.currentTimeMillis());
                        // The first response for this doctor and type is inserted and later ones
                        // overwrite it. Note that updateNews takes the response as its last
                        // argument, while insertNews takes it inside the entry.
                        if (!newsInfoImp.isExists("http://www.health-portal.example/rdmp/api/newsdotcor/getNewsDoctorByTypeId.action", SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString(), getView().getHealthInfoTypeId())) {
                            newsInfoImp.insertNews(new NewsInfoEntry("http://www.health-portal.example/rdmp/api/newsdotcor/getNewsDoctorByTypeId.action", response, SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString(), getView().getHealthInfoTypeId()));
                        } else {
                            newsInfoImp.updateNews("http://www.health-portal.example/rdmp/api/newsdotcor/getNewsDoctorByTypeId.action", SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString(), getView().getHealthInfoTypeId(), response);
                        }
                        updateUI(response);
                    }
                }

                @Override
                public void requestFaield(VolleyError error) {
                    if (isViewAttached()) {
                        getView().toHideLoading();
                    }
                    // The cached list for this type is shown, if it exists, before the error
                    // toast.
                    getDataFromDateBase();
                    Toast.makeText(CustomApplication.getContext(), "网络不给力,请稍后再试！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void getDataFromDateBase() {
        // The attachment check comes first because the type id needed for the lookup comes from
        // the view. With no cached row for this doctor and type, nothing is shown.
        if (isViewAttached() && newsInfoImp.isExists("http://www.health-portal.example/rdmp/api/newsdotcor/getNewsDoctorByTypeId.action", SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString(), getView().getHealthInfoTypeId())) {
            List<NewsInfoEntry> requests = newsInfoImp.getNews("http://www.health-portal.example/rdmp/api/newsdotcor/getNewsDoctorByTypeId.action", SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString(), getView().getHealthInfoTypeId());
            // Only the first matching row's response is parsed.
            updateUI(requests.get(0).getResponse());
        }
    }

    /**
     * The entity is delivered before updateView so the view redraws with the new data.
     */
    protected void updateUI(String response) {
        ActicleEntity entiy = JSON.parseObject(response, ActicleEntity.class);
        if (isViewAttached()) {
            getView().delivery(entiy);
            getView().updateView();
        }
    }
}
