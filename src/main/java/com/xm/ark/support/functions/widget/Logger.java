/*
 * Logging helpers for the widget code; each takes a tag and message and consults
 * SdkEntry.isDebug().
 */
package com.xm.ark.support.functions.widget;

import com.xm.ark.adcore.core.SdkEntry;

class Logger {

    static void logInfo(String tag, String msg) {
        SdkEntry.isDebug();
    }


    static void logDebug(String tag, String msg) {
        SdkEntry.isDebug();
    }

}
