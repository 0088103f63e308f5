/*
 * Keeps a server-to-device clock offset, so that currentTimeMillis returns server-adjusted time,
 * and checks whether two instants fall on the same calendar day. Until updateCurrentTime gets a
 * positive server time, the offset is 0 and device time is returned.
 */
package com.xm.ark.base.utils;

import java.util.Calendar;

/**
 * 以服务器时间校正的当前时间，与同一天判断
 */
public class TimeCompat {

    /** 服务器时间与本机时间之差 */
    private static long sOffset;

    public static void updateCurrentTime(long serverTime) {
        // Non-positive times are ignored, and the last offset is kept.
        if (serverTime > 0) {
            sOffset = serverTime - System.currentTimeMillis();
        }
    }

    public static long currentTimeMillis() {
        // For example, a server time of 1,000,000 read when the device showed 990,000 gives an
        // offset of 10,000, so a later device time of 995,000 returns 1,005,000.
        return System.currentTimeMillis() + sOffset;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Calendar uses the device's default time zone, so the day boundary is local midnight.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
