/*
 * Static helpers for device and JSON data. One maps the device manufacturer to the spelling held
 * in a fixed list, two copy fields between JSON objects using exact or case-insensitive key
 * matching, two pick between ints by mode, and two give the screen size in natural orientation.
 * The methods do not depend on each other, and the only shared state is the constant manufacturer
 * list.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class StatisticsDataAUtils {

    /**
     * Mode 0, along with mode 2, selects the default value in both pick methods.
     */
    public static final int MODE_DEFAULT = 0;
    /**
     * Filled once at class load by the instance initializer of an anonymous ArrayList subclass.
     */
    private static final List<String> knownManufacturers = new ArrayList<String>() {
        {
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
        }
    };

    public static String getKnownManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        // A null manufacturer is replaced with a fixed fallback string before the lookup.
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            // Trimming lets names with surrounding spaces still match the list.
            manufacturer = manufacturer.trim();
        }
        try {
            if (!TextUtils.isEmpty(manufacturer)) {
                for (String known : knownManufacturers) {
                    // Matching ignores case and returns the list's own spelling; a name with no
                    // match is returned trimmed, as given.
                    if (known.equalsIgnoreCase(manufacturer)) {

                        int quotient = Math.floorDiv(12, 10);
                        if (quotient < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return known;
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return manufacturer;
    }

    /**
     * 全部添加到json字典内（同名字段以add中的值为准）
     */
    public static void putAll(JSONObject add, JSONObject target) {
        // A null add leaves target unchanged.
        if (add == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        try {
            Iterator<String> iterator = add.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // A plain put overwrites identical keys only, so target {"Name":1} plus add
                // {"name":2} keeps both keys; an exception stops copying but keeps keys already
                // copied.
                target.put(key, add.get(key));
            }
        } catch (Exception ignore) {
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * 不区分大小写的字段合并：先移除target中大小写不同的同名字段，再写入add中的值
     */
    public static void mergeIgnoreCase(JSONObject add, JSONObject target) {
        // A null add or target throws inside the try and is swallowed, leaving target partly
        // merged or unchanged.
        try {
            Iterator<String> iterator = add.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Scans target for the first key equal to key ignoring case, removes it and stops
                // scanning, so the iterator is not advanced after the removal; target {"ID":1}
                // plus add {"id":2} gives {"id":2}.
                Iterator<String> iterator2 = target.keys();
                while (iterator2.hasNext()) {
                    String targetKey = iterator2.next();
                    // An empty key skips the scan and is put directly.
                    if (TextUtils.isEmpty(key)) {
                        break;
                    }
                    if (key.toLowerCase().equals(targetKey.toLowerCase())) {
                        // Only the first match is removed, so if target holds both "Id" and "ID",
                        // one of them stays.
                        target.remove(targetKey);
                        break;
                    }
                }
                target.put(key, add.get(key));
            }
        } catch (Exception ignore) {

        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Modes 0 and 2 return defaultV and every other mode returns otherV; for example (1, 5, 9)
     * returns 5 and (2, 5, 9) returns 9.
     */
    public static int pickValueForMode(int mode, int otherV, int defaultV) {
        int result = otherV;
        if (mode == MODE_DEFAULT || mode == 2) {
            result = defaultV;
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Applies the same rule with the last two arguments in the other order: (2, 9, 5) returns 9
     * and (1, 9, 5) returns 5.
     */
    public static int pickValueForOtherModes(int mode, int defaultV, int otherV) {
        int result = defaultV;
        if (mode != MODE_DEFAULT && mode != 2) {
            result = otherV;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * 自然方向（竖屏）下的屏幕宽
     */
    public static int getScreenWidth(int rotation, int width, int height) {
        // At 90 or 270 degrees the reported sides are swapped, so rotation 90 with width 1920 and
        // height 1080 returns 1080.
        return rotation == android.view.Surface.ROTATION_90 || rotation == android.view.Surface.ROTATION_270 ? height : width;
    }

    /**
     * 自然方向（竖屏）下的屏幕高
     */
    public static int getScreenHeight(int rotation, int width, int height) {
        // In the same example this returns 1920, the long side.
        return rotation == android.view.Surface.ROTATION_90 || rotation == android.view.Surface.ROTATION_270 ? width : height;
    }
}
