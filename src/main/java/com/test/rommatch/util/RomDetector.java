/*
 * Identifies the device's ROM family once and caches the result in static fields. isRom runs a
 * shell probe on a series of system properties, and the first one that yields a non-empty line
 * sets romName and romInfo. If every probe is empty, it falls back to Build.DISPLAY and then
 * Build.MANUFACTURER. isMiui, isEmui, isOppo and isVivo compare key constants through isRom, while
 * isFlyme and isFlymeOnQ compare the raw romInfo.
 */
package com.test.rommatch.util;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomDetector {

    /**
     * Null until the first isRom call finishes; after that, every isRom call only compares against
     * it.
     */
    private static String romName;
    /**
     * Raw value that decided romName: the property line, Build.DISPLAY, or a decoded constant when
     * the manufacturer fallback is taken.
     */
    private static String romInfo;

    public static final String miuiKey = StringDecoder.decode("");
    public static final String emuiKey = StringDecoder.decode("");
    public static final String flymeKey = StringDecoder.decode("");
    public static final String oppoKey = StringDecoder.decode("");
    public static final String vivoKey = StringDecoder.decode("");
    public static final String smartisanKey = StringDecoder.decode("");

    private static final String propMiui;
    private static final String propEmui;
    private static final String propOppo;
    private static final String propFlyme;
    private static final String propVivo;

    static {
        StringDecoder.decode("");
        propMiui = StringDecoder.decode("");
        propEmui = StringDecoder.decode("");
        propOppo = StringDecoder.decode("");
        propFlyme = StringDecoder.decode("");
        propVivo = StringDecoder.decode("");
    }

    /**
     * Detects the ROM once from system properties and the build info, then compares the cached result.
     */
    public static boolean isRom(String romKey) {
        if (romName != null) {
            return romName.equals(romKey);
        }
        // Order matters: the earliest property in this chain that yields output wins, even if
        // later properties would also be present.
        romInfo = execCommand(propMiui);
        if (!TextUtils.isEmpty(romInfo)) {

            romName = miuiKey;
            return romName.equals(romKey);
        }
        romInfo = execCommand(propEmui);
        if (!TextUtils.isEmpty(romInfo)) {

            romName = emuiKey;
            return romName.equals(romKey);
        }
        romInfo = execCommand(propOppo);
        if (!TextUtils.isEmpty(romInfo)) {

            romName = oppoKey;
            return romName.equals(romKey);
        }
        romInfo = execCommand(propVivo);
        if (!TextUtils.isEmpty(romInfo)) {

            romName = smartisanKey;
            return romName.equals(romKey);
        }
        romInfo = execCommand(propFlyme);
        if (!TextUtils.isEmpty(romInfo)) {

            romName = vivoKey;
            return romName.equals(romKey);
        }

        romInfo = Build.DISPLAY;
        // Build.DISPLAY is upper-cased before the substring test, so the match only succeeds if
        // flymeKey is itself upper case.
        if (romInfo.toUpperCase().contains(flymeKey)) {

            romName = flymeKey;
        } else {

            romInfo = StringDecoder.decode("");

            // Upper-cased, so callers can only match this fallback with upper-case keys.
            romName = Build.MANUFACTURER.toUpperCase();
        }
        return romName.equals(romKey);
    }

    public static boolean isEmui() {
        return isRom(emuiKey);
    }

    public static boolean isMiui() {
        return isRom(miuiKey);
    }

    public static boolean isFlyme() {
        // Compares romInfo, not romName; getRomInfo runs detection on first use.
        return StringDecoder.decode("").equals(getRomInfo());
    }


    /**
     * Runs a command with the given argument and returns the first line of its output, or null on I/O failure.
     */
    public static String execCommand(String propStr) {
        String prop = propStr;
        String result = null;
        BufferedReader localBufferedReader= null;
        try {
            // An IllegalArgumentException from exec, such as for an empty command, is handled like
            // an I/O failure and yields null. Only the first output line is read.
            Process p = Runtime.getRuntime().exec(StringDecoder.decode("") + prop);
            localBufferedReader = new BufferedReader(
                    new InputStreamReader(p.getInputStream()), 1024);

            result = localBufferedReader.readLine();
            localBufferedReader.close();

        } catch (IOException | IllegalArgumentException e) {

            if (null != localBufferedReader) {
                try {
                    localBufferedReader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                // Nulled so that the finally block does not close the reader a second time.
                localBufferedReader = null;
            }
            return null;
        }finally {

            if (null != localBufferedReader) {
                try {
                    localBufferedReader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return result;
    }

    public static boolean isOppo() {
        return isRom(oppoKey);
    }

    public static boolean isFlymeOnQ() {
        return StringDecoder.decode("").equals(getRomInfo())
                && Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isVivo() {
        return isRom(smartisanKey);
    }

    public static String getRomInfo() {
        if (romInfo == null) {
            // Called only to fill romInfo; the boolean result is discarded.
            isRom("");
        }
        return romInfo;
    }

}
