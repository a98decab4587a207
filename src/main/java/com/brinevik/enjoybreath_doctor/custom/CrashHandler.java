/*
 * Process-wide handler for uncaught exceptions. It logs the full stack trace, then hands the
 * exception to whatever default handler was set before init. One shared instance is created
 * eagerly.
 */
package com.brinevik.enjoybreath_doctor.custom;

import android.content.Context;

import com.brinevik.enjoybreath_doctor.utils.LogUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 全局异常捕获：记录崩溃日志后交给系统默认的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Only swaps handlers if this is not already the default. A second init call would
        // otherwise save this object as mDefaultHandler, and uncaughtException would then call
        // itself forever.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Prints the stack trace into a string so it goes out as a single log entry. The entry is
        // only written while LogUtils.isDebug is true.
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        LogUtils.v("show", "---崩溃---" + writer);
        // The saved handler normally ends the process. Without one, this method simply returns.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
