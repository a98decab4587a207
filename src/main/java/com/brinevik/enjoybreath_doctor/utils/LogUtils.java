/*
 * Verbose logging that can be switched off globally with isDebug.
 */
package com.brinevik.enjoybreath_doctor.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {
    public static boolean isDebug = true;

    public static void v(String tag, String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into the text "null", so Log.v never receives
            // null.
            Log.v(tag, String.valueOf(msg));
        }
    }
}
