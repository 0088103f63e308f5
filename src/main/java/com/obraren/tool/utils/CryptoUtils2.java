/*
 * Turns bytes into lowercase hex, two characters per byte; null input gives null.
 */
package com.obraren.tool.utils;

public class CryptoUtils2 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask after the shift drops sign extension, so byte 0xAB gives "a" then "b".
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            chars[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(chars);
    }
}
