/*
 * Holds one numeric severity threshold, chosen once at construction from a decoded level name, and
 * answers whether a given level meets it.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

class LogLevelFilter {
    /**
     * 100 stays in place when the name matches none of the six choices, so isLoggable is false for
     * every level CrashLog passes, which are at most 6.
     */
    private int level = 100;

    LogLevelFilter() {
        synchronized(this) {
            String logLevel = StringDecoder.decode("");
            if (logLevel.equals(StringDecoder.decode(""))) {
                this.level = 7;
            } else if (logLevel.equals(StringDecoder.decode(""))) {
                this.level = 6;
            } else if (logLevel.equals(StringDecoder.decode(""))) {
                this.level = 5;
            } else if (logLevel.equals(StringDecoder.decode(""))) {
                this.level = 4;
            } else if (logLevel.equals(StringDecoder.decode(""))) {
                this.level = 3;
            } else if (logLevel.equals(StringDecoder.decode(""))) {
                this.level = 2;
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    final boolean isLoggable(int level) {

        // A level passes when it is at or above the threshold; with threshold 5, level 6 passes
        // and 4 does not.
        boolean result = level >= this.level;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }
}
