/*
 * Decodes Base64 text to bytes with the NO_WRAP flag, through an instance method.
 */
package com.obraren.tool.utils;

import android.util.Base64;

public class Decoder {

    public static class Base64Decoder {

        public byte[] decode(String content) {
            return Base64.decode(content, Base64.NO_WRAP);
        }
    }
}
