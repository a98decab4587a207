/*
 * Requests a verification code for the phone number held by the view and hands the returned code
 * back to it. earn runs three checks in order: connection, a non-blank number, and the number's
 * format. A failed check shows a toast and calls setFlag without sending anything. When all three
 * pass, it starts the view's timer, shows loading and calls DoctorBizToEarnVerifyCoder with the
 * phone and the view's verify-code flag. The callback calls setFlag, and it calls reToEarn on the
 * empty-body, listed-status, missing-result and network-failure paths so the view can allow
 * another request.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.listener.EarnVerifyCodeListener;
import com.brinevik.enjoybreath_doctor.model.DoctorBizToEarnVerifyCoder;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

/**
 * 获取验证码
 */

public class EarnVerifyCodePresenter {
    /**
     * The view supplies the phone number and flag and receives every result; the model sends the
     * request.
     */
    private EarnVerifyCodeListener ecl = null;
    private DoctorBizToEarnVerifyCoder dBvc = null;

    public EarnVerifyCodePresenter(EarnVerifyCodeListener ecl) {
        this.ecl = ecl;
        dBvc = new DoctorBizToEarnVerifyCoder();
    }

    public void earn() {
        if (!NetUtils.isConnected(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检测网络连接", Toast.LENGTH_SHORT).show();
            ecl.setFlag();
        } else {
            // trim() is used only for this blank check. The untrimmed string is what gets matched
            // and sent, so a number with surrounding spaces passes here but fails the format check
            // below.
            if (TextUtils.isEmpty(ecl.getPhone().trim())) {
                Toast.makeText(CustomApplication.getContext(), "手机号码不能为空！", Toast.LENGTH_SHORT).show();
                ecl.setFlag();
            } else {
                // Whole-string match on 11 digits starting with 13 to 19: 13000000000 passes,
                // while 12000000000 and the ten-digit 1300000000 fail.
                if (!ecl.getPhone().matches("13\\d{9}|14\\d{9}|15\\d{9}|18\\d{9}|17\\d{9}|16\\d{9}|19\\d{9}")) {
                    Toast.makeText(CustomApplication.getContext(), "手机号码类型不正确", Toast.LENGTH_SHORT).show();
                    ecl.setFlag();
                } else {
                    // The timer starts before the request is sent, so it keeps running even when
                    // the request fails.
                    ecl.toStartTimeThread();
                    ecl.toShowLoading();
                    dBvc.earnVerifyCode(ecl.getPhone(), ecl.getVerifyCodeFlag(), new OnResultListener2() {
                        @Override
                        public void requestSuccess(String t) {
                            // On any reply, loading is hidden and setFlag is called before the
                            // body is examined.
                            ecl.toHideLoading();
                            ecl.setFlag();
                            if (TextUtils.isEmpty(t)) {
                                Toast.makeText(CustomApplication.getContext(), "服务器返回数据为空！", Toast.LENGTH_SHORT).show();
                                ecl.reToEarn();
                            } else {
                                JSONObject jsonObject = JSON.parseObject(t);
                                JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                                // Branches on whether the top-level object has a result key. The
                                // status is read from result, while the code itself comes from the
                                // separate top-level redata object.
                                if (jsonObject.containsKey("result") == true) {
                                    // Only statuscode "1000" stores the code through
                                    // setRealVerifyCode. "1001", "1004" and "1002" each toast the
                                    // server's description and call reToEarn. Any other value
                                    // makes no further view call.
                                    if ("1000".equals(jsonObject1.getString("statuscode"))) {
                                        JSONObject jsonObject2 = jsonObject.getJSONObject("redata");
                                        String verifyCode = jsonObject2.getString("code");
                                        ecl.setRealVerifyCode(verifyCode);
                                        Toast.makeText(CustomApplication.getContext(), "验证码即将发送到您的手机，请注意查收", Toast.LENGTH_SHORT).show();
                                    } else if ("1001".equals(jsonObject1.getString("statuscode"))) {
                                        Toast.makeText(CustomApplication.getContext(), jsonObject1.getString("description"), Toast.LENGTH_SHORT).show();
                                        ecl.reToEarn();
                                    } else if ("1004".equals(jsonObject1.getString("statuscode"))) {
                                        Toast.makeText(CustomApplication.getContext(), jsonObject1.getString("description"), Toast.LENGTH_SHORT).show();
                                        ecl.reToEarn();
                                    } else if ("1002".equals(jsonObject1.getString("statuscode"))) {
                                        Toast.makeText(CustomApplication.getContext(), jsonObject1.getString("description"), Toast.LENGTH_SHORT).show();
                                        ecl.reToEarn();
                                    }
                                } else {
                                    Toast.makeText(CustomApplication.getContext(), "获取验证码失败，请重新获取", Toast.LENGTH_SHORT).show();
                                    ecl.toHideLoading();
                                    ecl.reToEarn();
                                }
                            }
                        }

                        @Override
                        public void requestFaield(VolleyError e) {
                            // Network failure hides loading, resets the flag and calls reToEarn so
                            // the user can try again.
                            ecl.toHideLoading();
                            Toast.makeText(CustomApplication.getContext(), "网络不给力,请稍后再试", Toast.LENGTH_SHORT).show();
                            ecl.setFlag();
                            ecl.reToEarn();
                        }
                    });
                }
            }

        }
    }
}
