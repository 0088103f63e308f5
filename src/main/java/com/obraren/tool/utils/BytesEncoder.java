package com.obraren.tool.utils;

import android.util.Base64;

public class BytesEncoder {

    /** the bytes as Base64 text */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
