/*
 * Drives the doctor profile-completion screen: it reads form fields from the attached view and
 * sends them through DoctorBizToCompleteInfor. On success it stores the returned docInfoId and the
 * form's doctor name in shared preferences, then asks the view to open the main screen. The form
 * can also be filled from the server (getDoctorInfo) or from a cached row in the local user
 * database (getDocInfoFromDB). Both server calls check the network first, show the view's loading
 * indicator, and hide it again in both the success and failure callbacks.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.bean.DocInfoEntry;
import com.brinevik.enjoybreath_doctor.bean.UserMgrEntry;
import com.brinevik.enjoybreath_doctor.db.UserMgrImp;
import com.brinevik.enjoybreath_doctor.listener.CompleteDoctorInfoListener;
import com.brinevik.enjoybreath_doctor.model.DoctorBizToCompleteInfor;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.util.List;

/**
 * 完善信息页面逻辑层
 */

public class CompleteDoctorInfoPresenter extends BasePresenter<CompleteDoctorInfoListener>{
    /**
     * Business object used for both the completion request and the profile fetch; it is created
     * once in the constructor and reused by every call.
     */
    private DoctorBizToCompleteInfor dbtc = null;
    /**
     * Local database helper built on the application context; only getDocInfoFromDB reads it.
     */
    private UserMgrImp userMgrImp;
    public CompleteDoctorInfoPresenter(){
        dbtc = new DoctorBizToCompleteInfor();
        userMgrImp = new UserMgrImp(CustomApplication.getContext());
    }

    /**
     * Client, hospital name, major and title are required, and if any is empty a toast is shown
     * and nothing is sent. Doctor name, online time, introduction and the four pictures may be
     * empty. The check runs only while a view is attached.
     */
    public void toComplete(){
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())){
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置", Toast.LENGTH_SHORT).show();
        }else{
            if (isViewAttached()){
                if (TextUtils.isEmpty(getView().getClient())
                        ||TextUtils.isEmpty(getView().getInfoHospname())
                        ||TextUtils.isEmpty(getView().getInfoMajor())
                        ||TextUtils.isEmpty(getView().getInfoTitle())){
                    Toast.makeText(CustomApplication.getContext(), "请将信息填写完整",Toast.LENGTH_SHORT).show();
                    return;
                }

            }
            if (isViewAttached()){
                getView().toShowLoading();
            }
           // Arguments are positional, so their order must match the parameters of
           // DoctorBizToCompleteInfor.complete. Each one becomes an empty string if the view has
           // detached by the time it is read.
           dbtc.complete(
             isViewAttached()?getView().getDoctorId():"",
             isViewAttached()?getView().getInfoHospname():"",
             isViewAttached()?getView().getInfoDocname():"",
             isViewAttached()?getView().getInfoTitle():"",
             isViewAttached()?getView().getInfoMajor():"",
             isViewAttached()?getView().getInfoOnlinetime():"",
             isViewAttached()?getView().getInfoIntroduction():"",
             isViewAttached()?getView().getClient():"",
             isViewAttached()?getView().getDocPic():"",
             isViewAttached()? getView().getCompPic():"",
             isViewAttached()?getView().getPractPic():"",
             isViewAttached()?getView().getEmpPic():"",
             isViewAttached()?getView().getDocInfoId():"",  //docinfoid
             new OnResultListener2() {
                 @Override
                 public void requestSuccess(String response) {
                     // Loading is hidden before the body is inspected, so the indicator goes away
                     // whatever the status code is.
                     if (isViewAttached()){
                         getView().toHideLoading();
                     }
                     if (TextUtils.isEmpty(response)){
                         Toast.makeText(CustomApplication.getContext(), "服务器暂时没有响应,请稍后再试！",Toast.LENGTH_SHORT).show();

                     }else{
                         JSONObject jsonObj = JSON.parseObject(response);
                         JSONObject jsonRes = jsonObj.getJSONObject("result");
                         // Only status "1000" goes on to read "redata"; the "1013" and "1008"
                         // branches show the server's description, and any other status ends with
                         // no message.
                         if("1000".equals(jsonRes.getString("statuscode"))){ //完善信息成功
                             /** 获取docinfoid***/
                             String docInfoId = jsonObj.getJSONObject("redata").getString("docInfoId");
                             // The id is stored before the view is told to navigate, so it is
                             // already in preferences when toMainActivity runs.
                             SPUtils.put(CustomApplication.getContext(),"docInfoId",docInfoId);
                             /** 保存当前用户名 **/
                             if(isViewAttached()){
                                 // The saved name is the one currently typed in the form, not one
                                 // returned by the server.
                                 SPUtils.put(CustomApplication.getContext(),"curDocName",getView().getInfoDocname());
                             }
                             if(isViewAttached()){
                                 getView().toMainActivity();// 用户信息完善成功,跳转首页
                             }
                         }else if("1013".equals(jsonRes.getString("statuscode"))){
                             Toast.makeText(CustomApplication.getContext(), jsonRes.getString("description"), Toast.LENGTH_SHORT).show();
                         }else if("1008".equals(jsonRes.getString("statuscode"))){
                             Toast.makeText(CustomApplication.getContext(), jsonRes.getString("description"), Toast.LENGTH_SHORT).show();
                         }
                     }
                 }
                 @Override
                 public void requestFaield(VolleyError error) {
                     if(isViewAttached()){
                         getView().toHideLoading();
                     }
                     // A Volley failure shows the same toast as an empty response.
                     Toast.makeText(CustomApplication.getContext(), "服务器暂时没有响应,请稍后再试！",Toast.LENGTH_SHORT).show();

                 }
             });
        }
    }

    /**
     * 获取已经存在的信息
     */
    public void getDoctorInfo(){
        // Fetches the saved profile by the id from getUserDoctorsInfoId and pushes each field to
        // updateView. An empty id is sent if the view is detached.
        if(!NetUtils.isNetworkAvailable(CustomApplication.getContext())){
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置", Toast.LENGTH_SHORT).show();
        }else{
            if(isViewAttached()){
                getView().toShowLoading();
            }
            dbtc.getDoctorInfo(isViewAttached()?getView().getUserDoctorsInfoId():"", new OnResultListener2() {
                @Override
                public void requestSuccess(String response) {
                      if(isViewAttached()){
                          getView().toHideLoading();
                      }
                    if (TextUtils.isEmpty(response)){
                        Toast.makeText(CustomApplication.getContext(), "服务器返回数据失败！",Toast.LENGTH_SHORT).show();
                    }else{
                          // Unlike toComplete, no status code is checked here. Any response with a
                          // non-null "redata" updates the view, and a missing "redata" leaves the
                          // view unchanged without a message.
                          JSONObject jsonObj = JSON.parseObject(response);
                          JSONObject jsonRedata = jsonObj.getJSONObject("redata");
                          if (null != jsonRedata){
                              // fastjson's getString returns null for a missing key, so absent
                              // fields reach updateView as null.
                              String name = jsonRedata.getString("name");
                              String title = jsonRedata.getString("title");
                              String major = jsonRedata.getString("major");
                              String onlinetime = jsonRedata.getString("onlinetime");
                              String introduction = jsonRedata.getString("introduction");
                              String docpic = jsonRedata.getString("docpic");
                              String compic = jsonRedata.getString("compic");
                              String emppic = jsonRedata.getString("emppic");
                              String prapic = jsonRedata.getString("prapic");

                              String hospital = jsonRedata.getString("hospital");
                              String auditstatus = jsonRedata.getString("auditstatus");
                              String registerTime = jsonRedata.getString("registerTime");
                              String auditTime = jsonRedata.getString("auditTime");
                              String msgCoount = jsonRedata.getString("msgCoount");

                              if (isViewAttached()){
                                  // Fourteen values in a fixed order; getDocInfoFromDB calls the
                                  // same method with the same slot order.
                                  getView().updateView(name,title,major,onlinetime,introduction,docpic,compic,emppic,prapic,hospital,auditstatus,registerTime,auditTime,msgCoount);
                              }
                          }
                    }
                }

                @Override
                public void requestFaield(VolleyError error) {
                    if(isViewAttached()){
                        getView().toHideLoading();
                    }
                    Toast.makeText(CustomApplication.getContext(), "服务器暂时没有响应,请稍后再试！",Toast.LENGTH_SHORT).show();

                }
            });
        }
    }


    /**
     * 获取本地数据库中的临时数据
     */
    public void getDocInfoFromDB(){
        // Looks for a cached row keyed by "temp" and "url"; if none exists, the view is left
        // untouched.
        if (userMgrImp.isExists("temp","url")){
            List<UserMgrEntry> listTmp = userMgrImp.getUserInfos("temp","url");
            // The first matching row's stored response is parsed as JSON into DocInfoEntry.
            String entryStr = listTmp.get(0).getResponse();
            DocInfoEntry entry = JSON.parseObject(entryStr,DocInfoEntry.class);
            if (isViewAttached()){
                // Only name, title, major and hospital come from the cached entry; the other ten
                // slots get empty strings.
                getView().updateView(entry.getName(),entry.getTitle(),entry.getMajor(),"","","","","","",entry.getHospital(),"","","","");
            }
        }
    }
}
