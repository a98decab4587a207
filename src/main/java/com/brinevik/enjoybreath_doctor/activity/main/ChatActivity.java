/*
 * Hosts one ChatFragment on a title-less screen and passes it a fixed chat type of 1 plus the
 * contact's id, name, sender and fromer, copied from the launching Intent's extras. The fragment
 * is added to chat_container only on a fresh start; after recreation the fragment manager restores
 * the existing one.
 */
package com.brinevik.enjoybreath_doctor.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.base.BaseFragmentActivity;
import com.brinevik.enjoybreath_doctor.fragment.ChatFragment;

/**
 * Chat Activity
 */
public class ChatActivity extends BaseFragmentActivity {
	
	/** 启动本页面的Intent */
    private Intent intent;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This must come after requestWindowFeature, because Android rejects window feature
        // requests once content has been set.
        setContentView(R.layout.chat_view);
        //初始化信息
        initIntent();
        //重建时由FragmentManager恢复原有的聊天页面
        if (savedInstanceState != null) {
            return;
        }
        //添加聊天页面fragment
        ChatFragment doctorChatFragment = new ChatFragment();
        // getExtras() is used without a null check, so the launching Intent must carry extras or
        // these lines throw.
        Bundle doctoBundle = new Bundle();
        //页面聊天类型
        doctoBundle.putInt("chatType", 1);
        //联系人id
        doctoBundle.putString("userId", intent.getExtras().getString("user_id"));
        doctoBundle.putString("userName", intent.getExtras().getString("userName"));
        doctoBundle.putString("sender", intent.getExtras().getString("sender"));
        doctoBundle.putString("fromer", intent.getExtras().getString("fromer"));
        //初始化聊天类型
        doctorChatFragment.setArguments(doctoBundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.chat_container, doctorChatFragment)
                .commit();
    }
    /**
     * 获取启动本页面的Intent
     */
    private void initIntent(){
        intent = getIntent();
    }
}
