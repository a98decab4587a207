package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * Stand-in for the Hyphenate IM SDK's client (no IM service here): sign-in accepts any non-empty
 * user and password; logout always succeeds. The group and chat
 * managers have nothing to load.
 */
public class EMClient {
    private static final EMClient instance = new EMClient();

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String userName, String password, EMCallBack callBack) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            callBack.onError(1, "empty user or password");
            return;
        }
        callBack.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callBack) {
        callBack.onSuccess();
    }

    public GroupManager groupManager() {
        return new GroupManager();
    }

    public ChatManager chatManager() {
        return new ChatManager();
    }

    public static class GroupManager {
        public void loadAllGroups() {
        }
    }

    public static class ChatManager {
        public void loadAllConversations() {
        }
    }
}
