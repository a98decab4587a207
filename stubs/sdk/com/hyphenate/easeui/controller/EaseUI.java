package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

/**
 * Stand-in for Hyphenate's EaseUI (no IM service here): init succeeds once, as the SDK's does.
 */
public class EaseUI {
    private static final EaseUI instance = new EaseUI();
    private boolean inited;

    public static EaseUI getInstance() {
        return instance;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        if (inited) return true;
        inited = context != null;
        return inited;
    }
}
