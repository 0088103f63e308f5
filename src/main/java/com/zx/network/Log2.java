/*
 * error passes the message to Logger.logInfo whether or not debugEnabled is set, replacing null
 * with decoded text. debug does its work only while debugEnabled is true, and it starts out true.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

public class Log2 {
    public static boolean debugEnabled = true;

    public static void error(String msg) {
        if (debugEnabled) {


            String tag = StringDecoder.decode("");

            String message = LogMessages.begin(StringDecoder.decode("")).append(
                    (msg == null ? StringDecoder.decode("") : msg)).append(StringDecoder.decode("")).toString();
        }
        Logger.logInfo(msg == null ? StringDecoder.decode("") : msg);

    }

    public static void debug(String msg) {
        if (debugEnabled) {

            String tag = StringDecoder.decode("");

            String message = LogMessages.begin(StringDecoder.decode("")).append(
                    (msg == null ? StringDecoder.decode("") : msg)).append(StringDecoder.decode("")).toString();

        }

    }
}
