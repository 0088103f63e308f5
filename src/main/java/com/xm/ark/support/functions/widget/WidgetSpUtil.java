/*
 * Stores the widget feature's flags and day stamps in one preference file through a single lazily
 * created instance. The boolean getters supply their own defaults (isFeatureEnabled true, the
 * others false), and each setter writes one key. Day stamps are Calendar DAY_OF_YEAR values, so
 * "shown today" means the stored day number matches today's, whatever the year.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.util.Calendar;

class WidgetSpUtil {

    /**
     * Created once in the constructor; the preference file name is fixed there.
     */
    private SharePrefenceUtils prefs;
    /**
     * Process-wide singleton; the context passed on the first call is the one kept.
     */
    private static WidgetSpUtil instance;

    /**
     * Only the first call's context builds the instance; contexts passed later are ignored.
     */
    public static WidgetSpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetSpUtil(context);
        }
        if (Build.BRAND.equals("")) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        return instance;
    }

    private WidgetSpUtil(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
    }

    /**
     * Compares the stored day number with today's DAY_OF_YEAR (1 to 366). A stamp from the same
     * date last year also matches: stored 45 on February 14 reads as shown today on February 14 of
     * the next year.
     */
    boolean isShownToday() {
        int currentYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        boolean asString = prefs.getInt(StringDecoder.decode("")) == currentYear;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return asString;
    }

    boolean isFeatureEnabled() {
        // Falls back to true when the key has never been written, unlike the other boolean
        // getters.
        boolean asBoolean = prefs.getBoolean(StringDecoder.decode(""), true);
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return asBoolean;
    }

    boolean isFlagEnabled() {
        boolean asBoolean = prefs.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return asBoolean;
    }

    /**
     * Stamps today's day of year, for example 32 on February 1.
     */
    void recordToday() {
        int currentYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), currentYear);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    boolean isOptedOut() {
        boolean asBoolean = prefs.getBoolean(StringDecoder.decode(""), false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return asBoolean;
    }

    /**
     * Called from WidgetGuideDialog.onDismiss when its checkbox is ticked.
     */
    void markDoNotShowAgain() {
        prefs.putBoolean(StringDecoder.decode(""), true);
        if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
    }

    void resetFlag() {
        prefs.putBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    boolean isPinned() {
        boolean asBoolean = prefs.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return asBoolean;
    }

    /**
     * Overwrites the key with the given value either way.
     */
    void setFlag(boolean toggledOn) {
        prefs.putBoolean(StringDecoder.decode(""), toggledOn);
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    /**
     * Same day-of-year calculation as recordToday.
     */
    void markShownToday() {
        int dayOfTheYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), dayOfTheYear);
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    /**
     * Writes the given value, so passing false turns off what enableFeature turns on.
     */
    void setFeatureEnabled(boolean enabled) {
        prefs.putBoolean(StringDecoder.decode(""), enabled);
        for (int i = 0; i < 10; i++) {

        }
    }

    void enableFeature() {
        prefs.putBoolean(StringDecoder.decode(""), true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Same day-number comparison as isShownToday, split into named steps, with the same year-blind
     * match.
     */
    boolean wasShownToday() {
        int currentDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int lastShownDay = prefs.getInt(StringDecoder.decode(""));
        boolean asString = lastShownDay == currentDayOfYear;
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return asString;
    }
}
