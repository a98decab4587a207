/*
 * Wraps the Hyphenate chat SDK: init starts EaseUI with an options object, login signs a user in
 * through EMClient, and logout signs out. A successful login posts message 1 to a shared static
 * handler, which then loads all groups and conversations from the SDK. Login and logout report
 * their outcome only as log lines, not as return values or callbacks.
 */
package com.brinevik.enjoybreath_doctor.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;

public class IMChatingHelper {

    public static IMChatingHelper mInstance;

    /**
     * Shared by every instance; only what == 1 is acted on, and any other message is ignored.
     */
    private static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
            }
        }
    };

    //单例获取
    public static IMChatingHelper getInstance() {
        // Created on the first call; every later call returns that same object.
        if (mInstance == null) mInstance = new IMChatingHelper();
        return mInstance;
    }

    public void init(Context context) {
        EMOptions options = initChatOptions();
        // The boolean result of EaseUI.init is only logged, so a failed init does not block later
        // login calls.
        boolean sucess = EaseUI.getInstance().init(context, options);
        LogUtils.v("show", "------x------" + sucess + "------------");
    }

    private EMOptions initChatOptions() {
        EMOptions options = new EMOptions();
        return options;
    }


    public void login(String userName, String password) {
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Loading groups and conversations is handed to the handler through message 1
                // instead of running inside this callback.
                mHandler.sendEmptyMessage(1);
                LogUtils.v("show", "---- 环信登录成功！---");
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.v("show", "---登陆聊天服务器失败！---" + message);
            }
        });
    }

    public void logout(boolean flag) {
        EMClient.getInstance().logout(flag, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.v("show", "----------登出成功！！！！-----------");
            }

            @Override
            public void onProgress(int progress, String status) {
                LogUtils.v("show", "----------登出中！！！！-----------");
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.v("show", "----------登出失败！！！！-----------" + message);
            }
        });
    }
}
