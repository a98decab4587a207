/*
 * Fetches the chat history for a patient and doctor pair, up to the view's latest time, and hands
 * it to a ChatListGetListener. getChatList() asks PaitentBizGetChatLister for the records, and its
 * callback posts a Message to an inner Handler. On code 1 the handler gives the ChatListEntity to
 * the view, hides loading and builds the list. On code 4 it hides loading and shows the error
 * text. The view is held by a strong reference passed in at construction.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brinevik.enjoybreath_doctor.bean.ChatListEntity;
import com.brinevik.enjoybreath_doctor.listener.ChatListGetListener;
import com.brinevik.enjoybreath_doctor.listener.OnResultListener3;
import com.brinevik.enjoybreath_doctor.model.PaitentBizGetChatLister;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

/**
 *
 * 功    能：聊天记录的获取
 */
public class ChatListGetPresenter {
    private ChatListGetListener chatListView = null;
    private PaitentBizGetChatLister chatListModel = null;
    /**
     * Made with no Looper argument, so it binds to the thread that constructs the presenter, and
     * view updates run on that thread.
     */
    private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                //如果聊天历史记录获取成功
                if (msg.what == 1) {
                    // The cast relies on every non-failure result being a ChatListEntity.
                    chatListView.deliveryEntity((ChatListEntity) msg.obj);//传递实体类
                    chatListView.toHideLoading();
                    chatListView.initListView();//初始化listview
                    //如果聊天记录获取失败
                } else if (msg.what == 4) {
                    chatListView.toHideLoading();
                    Toast.makeText(CustomApplication.getContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        };

    public ChatListGetPresenter(ChatListGetListener chatlistView) {
        chatListView = chatlistView;
        chatListModel = new PaitentBizGetChatLister();
    }
    /*
    获取聊天记录
     */
    public void getChatList() {
        if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
            Toast.makeText(CustomApplication.getContext(), "请检查网络设置！", Toast.LENGTH_SHORT).show();
        } else {
            chatListView.toShowLoading();
            // Patient id, doctor id and latest time are read from the view when the call is made.
            chatListModel.getChatList(chatListView.getPatientId(), chatListView.getDoctorId(), chatListView.getLatestTime(), new OnResultListener3() {
                @Override
                public void deliveryResult(Object result) {
                    // Failure is recognised only by an exact match with this string. Any other
                    // result, including null, is posted as code 1.
                    if ("服务器获取数据失败！".equals(result)) {
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                    else{
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        handler.sendMessage(msg);

                    }
                }
            });
        }
    }

}
