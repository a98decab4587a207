/*
 * Runs the password-reset screen through its attached ToResetPasswordListener view. earn requests
 * a verification code for a phone number and stores the code the server returns in the view
 * through setRealVerifyCode. reset submits the new password only when the typed code matches that
 * stored code, so earn must succeed before reset can pass its checks. Both methods first validate
 * input, returning early with a toast on failure, then call the shared drp model and branch on the
 * result.statuscode of the OnResultListener2 reply.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.listener.ToResetPasswordListener;
import com.brinevik.enjoybreath_doctor.model.DoctorResetPassworder;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

import java.util.Locale;

/**
 * 医生密码重置 presenter
 */

public class ResetPasswordPresenter extends BasePresenter<ToResetPasswordListener>

{
    /**
     * Built in the constructor and shared by reset and earn.
     */
    private DoctorResetPassworder drp = null;

    public ResetPasswordPresenter(){
        drp = new DoctorResetPassworder();
    }
    /**
     * The checks run in order and stop at the first failure. Each needs an attached view, so with
     * no view only the network check applies, and the request below is skipped as well.
     */
    public void reset(){
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置！", Toast.LENGTH_SHORT).show();
            return;
        }else if (isViewAttached()&&(TextUtils.isEmpty(getView().getRealVerifyCode())
                ||TextUtils.isEmpty(getView().getPassword1()))){
            // An empty real code means earn has not yet stored a code from the server; an empty
            // password also fails here.
            Toast.makeText(CustomApplication.getContext(), "请将注册信息填写完整", Toast.LENGTH_SHORT).show();
            return;
        }else if (isViewAttached() && !getView().getVerifyCode().equals(getView().getRealVerifyCode())){
            // The typed code must equal the received code exactly, case included.
            Toast.makeText(CustomApplication.getContext(), "验证码输入错误", Toast.LENGTH_SHORT).show();
            return;
        }else  if (isViewAttached() &&TextUtils.isEmpty(getView().getPassword1()
                .trim().toLowerCase(Locale.ENGLISH))){
            // The password is already known to be non-empty, so this catches one made only of
            // whitespace. Lowercasing does not change emptiness.
            Toast.makeText(CustomApplication.getContext(), "密码不能为空",Toast.LENGTH_SHORT).show();
            return;
        }else if (isViewAttached() &&!getView().getPassword1().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$")){
            // The pattern accepts 6 to 12 ASCII letters and digits that are neither all digits nor
            // all letters. For example, "abc123" passes, while "123456", "abcdef" and "ab1" fail.
            Toast.makeText(CustomApplication.getContext(), "密码类型不正确",Toast.LENGTH_SHORT).show();
            return;
        }
        if (isViewAttached()){
            getView().toShowLoading();
        }
        if (isViewAttached()){
            drp.reset(getView().getTel(), getView().getPassword1(), getView().getVerifyCode(), new
                    OnResultListener2() {
                @Override
                public void requestSuccess(String response) {
                    if (isViewAttached()){
                        getView().toHideLoading();
                    }
                    if (TextUtils.isEmpty(response)){
                        Toast.makeText(CustomApplication.getContext(), "服务器返回数据为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The reply is expected to contain a result object, and its statuscode picks
                    // the branch.
                    JSONObject jsonRes = JSON.parseObject(response).getJSONObject("result");
                    if ("1000".equals(jsonRes.getString("statuscode"))) {
                        // On "1000" the server's description is shown and the view is sent to
                        // login.
                        Toast.makeText(CustomApplication.getContext(), jsonRes.getString("description"), Toast.LENGTH_SHORT).show();
                        if (isViewAttached()) {
                            getView().toLoginActivity();
                        }
                    } else {
                        // Any other status code gets a fixed failure toast, and the view stays on
                        // this screen.
                        Toast.makeText(CustomApplication.getContext(), "重置密码失败请重新设置", Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void requestFaield(VolleyError error) {
                    if (isViewAttached()){
                        getView().toHideLoading();
                    }
                    Toast.makeText(CustomApplication.getContext(), "网络不给力,请稍后再试！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Every early return calls setFlag, and both callbacks call it as well, so the view receives
     * setFlag on every way out of this method.
     */
    public void earn(){
        // This method checks isConnected, while reset checks isNetworkAvailable.
        if (!NetUtils.isConnected(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检测网络连接", Toast.LENGTH_SHORT).show();
            if (isViewAttached()){
                getView().setFlag();
            }
            return;
        }else if (isViewAttached() &&TextUtils.isEmpty(getView().getPhone().trim())) {
            // The check uses the trimmed phone, but the pattern below and the request use the
            // untrimmed value.
            Toast.makeText(CustomApplication.getContext(), "手机号码不能为空！", Toast.LENGTH_SHORT).show();
            if (isViewAttached()){
                getView().setFlag();
            }
            return;
        }else if (isViewAttached() &&!getView().getPhone().matches("13\\d{9}|14\\d{9}|15\\d{9}|18\\d{9}|17\\d{9}|16\\d{9}|19\\d{9}")) {
            // The pattern requires exactly 11 digits starting with 13 through 19, such as "13"
            // followed by nine digits. A number starting with "12", or one with 10 digits, fails.
            Toast.makeText(CustomApplication.getContext(), "手机号码类型不正确",Toast.LENGTH_SHORT).show();
            if (isViewAttached()) {
                getView().setFlag();
            }
            return;
        }
        if (isViewAttached()){
            // toStartTimeThread is called before the request is sent, and reToEarn is called on
            // the failure paths below.
            getView().toStartTimeThread();
            getView().toShowLoading();
        }
        if (isViewAttached()){
            drp.earnVerifyCode(getView().getPhone(),getView().getVerifyCodeFlag(), new OnResultListener2() {
                @Override
                public void requestSuccess(String response) {
                    // Loading is hidden and setFlag called before the body is examined, whatever
                    // it holds.
                    if (isViewAttached()){
                        getView().toHideLoading();
                        getView().setFlag();
                    }
                    if (TextUtils.isEmpty(response)) {
                        Toast.makeText(CustomApplication.getContext(), "服务器返回数据为空！", Toast.LENGTH_SHORT).show();
                        if (isViewAttached()){
                            getView().reToEarn();
                        }
                    } else {
                        JSONObject jsonObj = JSON.parseObject(response);
                        // jsonObjRes is read before the key check below but only used inside it,
                        // so a reply with no result falls through to the else branch.
                        JSONObject jsonObjRes = jsonObj.getJSONObject("result");
                        if (jsonObj.containsKey("result")) {
                            if ("1000".equals(jsonObjRes.getString("statuscode"))) {
                                // On "1000" the code itself comes back in redata.code and is kept
                                // for the comparison in reset.
                                String verifyCode = jsonObj.getJSONObject("redata").getString("code");
                                if (isViewAttached()) {
                                    getView().setRealVerifyCode(verifyCode);
                                }
                                Toast.makeText(CustomApplication.getContext(),
                                        "验证码即将发送到您的手机，请注意查收", Toast.LENGTH_SHORT).show();
                            } else if ("1001".equals(jsonObjRes.getString("statuscode"))) {
                                // Statuses "1001", "1004" and "1002" are handled alike: the
                                // server's description is shown and reToEarn is called. Any other
                                // status does neither.
                                Toast.makeText(CustomApplication.getContext(),
                                        jsonObjRes.getString("description"), Toast.LENGTH_SHORT).show();
                                if (isViewAttached()){
                                    getView().reToEarn();
                                }

                            } else if ("1004".equals(jsonObjRes.getString("statuscode"))) {
                                Toast.makeText(CustomApplication.getContext(),
                                        jsonObjRes.getString("description"), Toast.LENGTH_SHORT).show();
                                if (isViewAttached()){
                                    getView().reToEarn();
                                }
                            } else if ("1002".equals(jsonObjRes.getString("statuscode"))) {
                                Toast.makeText(CustomApplication.getContext(),
                                        jsonObjRes.getString("description"), Toast.LENGTH_SHORT).show();
                                if (isViewAttached()){
                                    getView().reToEarn();
                                }
                            }
                        } else {
                            // With no result object at all, a fixed failure toast is shown and
                            // reToEarn is called.
                            Toast.makeText(CustomApplication.getContext(),
                                    "获取验证码失败，请重新获取", Toast.LENGTH_SHORT).show();
                            if (isViewAttached()){
                                getView().reToEarn();
                            }

                        }
                    }
                }

                @Override
                public void requestFaield(VolleyError error) {
                    // A network failure calls all three view resets: toHideLoading, setFlag and
                    // reToEarn.
                    if (isViewAttached()){
                        getView().toHideLoading();
                        getView().setFlag();
                        getView().reToEarn();
                    }
                    Toast.makeText(CustomApplication.getContext(), "网络不给力,请稍后再试", Toast.LENGTH_SHORT).show();

                }
            });
        }
    }
}
