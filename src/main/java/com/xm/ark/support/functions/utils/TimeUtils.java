/*
 * Turns millisecond values into display text. addZeroSymbol pads single-digit numbers through a
 * format pattern. getRemainTimeText splits a duration into hours, minutes and seconds and pads
 * each one through addZeroSymbol. distanceTime picks a relative or an absolute form depending on
 * how long ago a timestamp was. All patterns and fixed texts come from StringDecoder.
 */
package com.xm.ark.support.functions.utils;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * Values are in milliseconds: 60,000, 3,600,000 and 86,400,000.
     */
    public static final long ONE_MIN = 1000 * 60;
    public static final long ONE_HOUR = 60 * ONE_MIN;
    public static final long ONE_DAY = 24 * ONE_HOUR;

    public static String addZeroSymbol(int time) {
        String hhmmss;
        // Anything below 10, negatives included, goes through the format pattern. Values of 10 and
        // up are printed plainly.
        if (time < 10) {
            hhmmss = String.format(StringDecoder.decode(""), time);
        } else {
            hhmmss = Integer.toString(time);
        }
        for (int i = 0; i < 10; i++) {
        }
        return hhmmss;
    }

    /**
     * 毫秒转换时分秒
     */
    public static String getRemainTimeText(long time) {
        // Zero and negative durations return a fixed text without any splitting.
        if (time <= 0) {
            String text = StringDecoder.decode("");
            long i = 64 << 20;
            if (i > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return text;
        }
        int minute = 60;
        // Hours are not wrapped at 24. For example, 3,725,000 ms gives 1 hour, then 125,000 ms
        // left gives 2 minutes, and 3,725,000 % 60,000 gives 5 seconds.
        int hours = (int) (time / (minute * minute * 1000));
        int minutes = (int) (time % (minute * minute * 1000) / (minute * 1000));
        int seconds = (int) (time % (minute * 1000) / 1000);
        // The locale is fixed to CHINA rather than the device default.
        String hhmmss = String.format(Locale.CHINA, StringDecoder.decode(""), addZeroSymbol(hours), addZeroSymbol(minutes), addZeroSymbol(seconds));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return hhmmss;
    }

    /**
     * 距离当前时间的距离时间
     */
    public static String distanceTime(long time) {
        long curTime = System.currentTimeMillis();
        // A timestamp in the future gives a negative distance and so falls into the under-a-minute
        // branch.
        long distancesTime = curTime - time;
        if (distancesTime < ONE_MIN) {
            String text = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return text;
        } else if (distancesTime < ONE_HOUR) {
            // Truncates, so 150,000 ms reads as 2 minutes.
            int min = (int) ((distancesTime / 1000) / 60);
            String text = String.format(StringDecoder.decode(""), min);
            for (int i = 0; i < 10; i++) {
            }
            return text;
        } else if (distancesTime < ONE_DAY) {
            // Truncates, so 7,300,000 ms reads as 2 hours.
            int hour = (int) (((distancesTime / 1000) / 60) / 60);
            String text = String.format(StringDecoder.decode(""), hour);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return text;
        } else {
            // At a day or more the absolute timestamp is formatted with the default locale and
            // time zone.
            String text = new SimpleDateFormat(StringDecoder.decode("")).format(time);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return text;
        }
    }
}
