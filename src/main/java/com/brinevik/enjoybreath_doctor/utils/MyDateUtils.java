/*
 * Date helper that counts calendar days between two dates in the device's default time zone.
 */
package com.brinevik.enjoybreath_doctor.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class MyDateUtils {

    /**
     * 两个日期相差的天数（按日历日计算，endDate 在后为正）
     */
    public static int getGapCount(Date startDate, Date endDate) {
        // Both dates are first cut to midnight, so the time of day is ignored: 23:00 on one day to
        // 01:00 the next counts as 1. Rounding absorbs 23- and 25-hour days around daylight-saving
        // changes.
        return (int) Math.round((dayStart(endDate) - dayStart(startDate)) / (24 * 60 * 60 * 1000.0));
    }

    /**
     * Returns midnight local time for the date's day, in milliseconds.
     */
    private static long dayStart(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
}
