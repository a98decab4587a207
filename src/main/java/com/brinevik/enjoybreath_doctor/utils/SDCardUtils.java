/*
 * Static helpers that report whether external storage is mounted and return the absolute paths of
 * the external storage directory and the system root directory.
 */
package com.brinevik.enjoybreath_doctor.utils;

import android.os.Environment;

/**
 * SD卡工具类
 */
public class SDCardUtils {

    public static boolean isSDCardEnable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getRootDirectoryPath() {
        return Environment.getRootDirectory().getAbsolutePath();
    }
}
