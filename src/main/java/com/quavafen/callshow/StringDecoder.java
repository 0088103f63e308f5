package com.quavafen.callshow;

/**
 * The app's string decoder. The strings of this build are hidden from a reader, and this
 * copy decodes none of them: every method hands back what it is given.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String log(String value) {
        return value;
    }
}
