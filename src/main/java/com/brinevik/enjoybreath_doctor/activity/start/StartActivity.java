/*
 * Shows a one-second splash screen, then signs in to chat and opens the next screen. Push
 * messaging is enabled before the base class runs onCreate, and then the layout is set. A worker
 * thread sleeps for one second and posts a message to a handler, so the delay never blocks the UI
 * thread. The handler runs on the main thread. If both a stored doctor id and a password exist, it
 * logs in with them, then starts an intent built from a fixed action string. It reaches the
 * activity only through a weak reference.
 */
package com.brinevik.enjoybreath_doctor.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;

import com.umeng.message.PushAgent;
import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.base.BaseActivity;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.IMChatingHelper;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.lang.ref.WeakReference;

public class StartActivity extends BaseActivity {

    private Handler mHandler = new CustomHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        // When the activity is not the root of its task, for example when it is relaunched from
        // the launcher over a running task, it closes at once so the existing screens show and no
        // second splash starts.
        if (!isTaskRoot()) {
            finish();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        // The handler ignores msg.what, so this number has no effect on what
                        // happens.
                        mHandler.sendEmptyMessage(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Static and weakly referenced, so a message still queued does not keep a destroyed activity
     * alive.
     */
    private static class CustomHandler extends Handler {
        private WeakReference<StartActivity> ref;

        public CustomHandler(StartActivity sa) {
            ref = new WeakReference<>(sa);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Both stored values must be non-empty before logging in. The account name is "doc"
            // plus the id, so a stored id "42" gives "doc42".
            if (!TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString())
                    && !TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(), "password", "").toString())) {
                IMChatingHelper.getInstance().login("doc" + SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString(), SPUtils.get(CustomApplication.getContext(), "password", "").toString());
            }

            Intent value = new Intent("com.brinevik.enjoybreath_doctor.activity.main.MainActivity.ACTION_START");
            // If the activity has already been collected, nothing is started.
            if (ref != null && ref.get() != null) {
                ref.get().startActivity(value);
            }
        }
    }
}
