/*
 * Turns null or empty input into an empty string without calling EncodeUtils. Non-empty text goes
 * to EncodeUtils.aDe1 or aEn1, which return it unchanged, so both methods act as identity on
 * non-empty strings.
 */
package com.xm.ark.encode;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class AESUtils {

    /**
     * 解密
     */
    public static String decrypt(String str) throws Exception {
        // TextUtils.isEmpty is true for null as well as "", so a null argument returns "" rather
        // than null.
        if (TextUtils.isEmpty(str)) {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return "";
        }
        String decrypted = EncodeUtils.aDe1(str);
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return decrypted;
    }

    /**
     * 加密
     */
    public static String encrypt(String str) throws Exception {
        // Same empty guard as decrypt, so encrypt(null) also yields "".
        if (TextUtils.isEmpty(str)) {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return "";
        }
        String encrypted = EncodeUtils.aEn1(str);
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return encrypted;
    }

}
