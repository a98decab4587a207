/*
 * Runs doctor sign-up on top of ToRegisterPresenter. The send-code button asks the presenter for a
 * verification code through earn(), the register button calls regist(), and the listener methods
 * supply phone, code and password. A flag blocks repeat code requests while a TimeThread counts
 * down from 60 once a second, posting each value to a main-thread Handler that shows it on the
 * button; reaching 0 re-enables sending. toCompleteSomeOneInfomationActivity logs into
 * IMChatingHelper, clears a cached row and offers to skip to MainActivity or to build an archive.
 */
package com.brinevik.enjoybreath_doctor.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.activity.main.MainActivity;
import com.brinevik.enjoybreath_doctor.activity.main.UserShouldKonwnedActivity;
import com.brinevik.enjoybreath_doctor.base.MVPBaseActivity;
import com.brinevik.enjoybreath_doctor.custom.AlertDialog;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.db.UserMgrImp;
import com.brinevik.enjoybreath_doctor.listener.EarnVerifyCodeListener;
import com.brinevik.enjoybreath_doctor.listener.ToRegisterListener;
import com.brinevik.enjoybreath_doctor.presenter.ToRegisterPresenter;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.IMChatingHelper;
import com.brinevik.enjoybreath_doctor.utils.KeyBoardUtils;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.util.Locale;

public class RegisterActivity extends MVPBaseActivity<ToRegisterListener,ToRegisterPresenter> implements EarnVerifyCodeListener,ToRegisterListener{

    private DialogLoading loading = null;
    private TextView senVerifyCodeBtn = null;
    /**
     * Null until setRealVerifyCode stores a value; getRealVerifyCode hands it back unchanged.
     */
    private String realVerifyCode = null;
    /**
     * The countdown currently running, replaced by each toStartTimeThread call and read by
     * reToEarn and onDestroy.
     */
    private TimeThread threadTime;
    private EditText editTel = null;
    private Button registBtn = null;
    private TextView showPassWordBtn = null;
    private EditText editVerifyCode = null;
    private EditText editPassword1 = null;
    private TextView agree;
    private ToRegisterPresenter registPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, which is the point by which Android requires window
        // features to be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.register);
        initLoading();
        initAllViews();
    }

    private void initLoading() {
        loading = new DialogLoading(this).builder();
    }

    private void initAllViews() {
        showPassWordBtn = (TextView) findViewById(R.id.show_password);
        showPassWordBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // show holds the current state, where true means plain text is visible, so a tap
                // masks the field again and relabels the button.
                if(show) {
                    editPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    show = false;
                    showPassWordBtn.setText("显示");
                }else {
                    // HideReturnsTransformationMethod displays the characters as typed, undoing
                    // the mask.
                    editPassword1.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                    show = true;
                    showPassWordBtn.setText("隐藏");
                }
            }
        });

        //跳到协议界面
        agree = (TextView) findViewById(R.id.agree1);
        agree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this,UserShouldKonwnedActivity.class);
                startActivity(intent);
            }
        });

        editTel = (EditText) findViewById(R.id.cellphone);
        senVerifyCodeBtn = (TextView) findViewById(R.id.sendVeriyCode);
        senVerifyCodeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag stays true from this tap until the countdown reaches 0 or setFlag clears
                // it, so extra taps in between send no second request.
                if(!flag) {

                    flag = true;

                    registPresenter.earn();

                }

            }
        });
        // Looks up the code and password fields before the register button is wired, so the
        // getters used after a tap have their views.
        initToRegistSomeViews();
        registBtn = (Button) findViewById(R.id.regist);
        registBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                registPresenter.regist();
            }
        });


    }


    private void initToRegistSomeViews() {

        editVerifyCode = (EditText) findViewById(R.id.inputVeriyCode);
        editPassword1 = (EditText) findViewById(R.id.password1);
    }


    /**
     * Created on the main thread while the activity is constructed, so it runs on the main looper
     * and may touch views with values posted from the countdown thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the boxed int from TimeThread, so "0" marks the last tick: the flag is
            // cleared, the label reset and any loading dialog hidden. Other values, 60 down to 1,
            // are shown as the seconds remaining.
            if(msg.obj.toString().equals("0")) {
                setFlag();
                senVerifyCodeBtn.setText("点击发送");
                toHideLoading();
            }else {
                senVerifyCodeBtn.setText(msg.obj.toString());
            }
        }
    };
    /**
     * True while a code request or its countdown is in progress.
     */
    private boolean flag = false;
    /**
     * Visibility state for the password toggle; the field starts masked.
     */
    private boolean show = false;


    @Override
    public String getPhone() {
        return editTel.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        // 页面关闭后倒计时线程不再发消息，随即结束
        if (threadTime != null) {
            synchronized (threadTime) {
                // Setting the counter below zero makes the countdown loop fail its next check and
                // exit; the lock matches the one TimeThread takes around its own updates.
                threadTime.i = -1;
            }
        }
        super.onDestroy();
    }

    @Override
    public void reToEarn() {
        // stopThread sets the counter to 0, so after its current sleep the thread posts 0 and the
        // handler re-enables sending. With 37 seconds left, for example, the button resets within
        // about a second.
        threadTime.stopThread();
    }

    @Override
    public void setRealVerifyCode(String verifyCode) {
        realVerifyCode = verifyCode;
    }

    @Override
    public void toStartTimeThread() {
        // Each call builds a fresh counter starting at 60 and runs it on a new background thread.
        threadTime = new TimeThread();
        Thread thread = new Thread(threadTime);
        thread.start();
    }

    @Override
    public void setFlag() {
        flag = false;
    }

    @Override
    public String getVerifyCodeFlag() {
        // Tells this code request apart from the password-reset screen's, which returns "reset".
        return "register";
    }

    class TimeThread implements Runnable{
        /**
         * Countdown value shared with the main thread; it is written under this object's lock.
         */
        int i = 60;
        @Override
        public void run() {
            // Starting at 60 with one tick per second, the loop posts 60, 59 … 0, which is 61
            // messages over about 61 seconds, before i drops to -1 and the loop ends.
            while (i >= 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = new Message();
                // Reading and decrementing under the lock keeps the pair atomic against stopThread
                // and onDestroy, which write i from the main thread.
                synchronized (this) {
                    msg.obj = i;
                    i--;
                }
                handler.sendMessage(msg);
            }

        }

        public synchronized void stopThread() {
            i = 0;
        }
    }

    @Override
    protected void onStop() {
        // Cancels both the verification-code and the register requests still queued, by their
        // tags.
        CustomApplication.getHttpRequestQueue().cancelAll("VerifyCode");
        CustomApplication.getHttpRequestQueue().cancelAll("Register");
        super.onStop();
    }

    @Override
    public void toShowLoading() {
        KeyBoardUtils.closeKeybord(editTel, this);
        loading.show();
    }

    @Override
    public void toHideLoading() {
        loading.hide();
    }

    @Override
    public String getTel() {
        return editTel.getText().toString().trim();
    }

    @Override
    public String getVerifyCode() {
        return editVerifyCode.getText().toString().trim();
    }

    @Override
    public String getDoctorsName() {
        // No name field exists on this form, so an empty name is reported.
        return "";
    }

    @Override
    public String getPassword1() {
        // Trimmed, then lowercased with Locale.ENGLISH, the same normalisation the login screen
        // applies.
        return editPassword1.getText().toString().trim().toLowerCase(Locale.ENGLISH);
    }
    @Override
    public String getRealVerifyCode() {
        return realVerifyCode;
    }
    @Override
    public void toCompleteSomeOneInfomationActivity() {

        if(!TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(),"userDoctorInfoId","").toString())&& !TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(),"password","").toString())){
            IMChatingHelper.getInstance().login("doc"+SPUtils.get(CustomApplication.getContext(),"userDoctorInfoId","").toString(),SPUtils.get(CustomApplication.getContext(),"password","").toString());
        }
        // Unlike the login screen, this removes the cached "temp"/"url" row whatever the phone
        // number is.
        if(new UserMgrImp(CustomApplication.getContext()).isExists("temp","url")){
            new UserMgrImp(CustomApplication.getContext()).deleteUserInfo("temp","url");
        }
        // The dialog cannot be dismissed with back or by tapping outside, so the doctor must
        // choose. Here the positive button skips to MainActivity and the negative one builds the
        // archive, the reverse of the login screen's prompt.
        new AlertDialog(this).builder().setTitle("温馨提示")
                .setMsg("您已注册成功,可以选择建立信息档案")
                .setPositiveButton("跳过", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RegisterActivity.this,MainActivity.class);
                        SPUtils.put(CustomApplication.getContext(),"auditstatus","");
                        startActivity(intent);

                    }
                })
                .setNegativeButton("建立档案", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RegisterActivity.this,CompleteSomeOneInfoActivity.class);
                        // Passes statuscode "1000" as an extra to the archive screen.
                        intent.putExtra("statuscode","1000");
                        startActivity(intent);

                    }
                }).setCancelable(false).show();
    }


    @Override
    protected ToRegisterPresenter createPresenter() {

		// Stored so the button handlers call earn() and regist() on the same instance that is
		// returned.
		registPresenter = new ToRegisterPresenter();
        return registPresenter;
    }

}
