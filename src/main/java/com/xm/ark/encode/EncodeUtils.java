package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public class EncodeUtils {
    public static native String signRequestBody(String content);

    public static native String aEn1(String aes);

    public static native String aEn2(String aes);

    public static native String aEn3(String aes);

    public static native String aDe1(String aes);

    public static native String aDe2(String aes);

    public static native String aDe3(String aes);

    public static native String decryptByPublic(String aes);

    public static native String doOpenSign(String api, String content, long ts);

    public static native String doSign(String api, String content, long ts);


    static {
        StringDecoder.decode("");
        System.loadLibrary(StringDecoder.decode(""));
    }

    /**
     * 加密
     */
    public static String encrypt(String str) {
        String s = aEn3(str);
        for (int i = 0; i < 10; i++) {
        }
        return s;
    }

    public static String encryptAlt(String str) {
        String s = aEn2(str);
        for (int i = 0; i < 10; i++) {
        }
        return s;
    }

    /**
     * 解密
     */
    public static String decrypt(String str) {
        String re = aDe3(str);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return re;
    }

    public static String openSignFromJson(@NonNull JSONObject jsonObject) {
        try {
            String api = jsonObject.optString(StringDecoder.decode(""));
            String aa = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(aa) && jsonObject.has(StringDecoder.decode(""))) {
                String oo = jsonObject.optString(StringDecoder.decode(""));
                aa = AESUtils.decrypt(oo);
            }
            long time = jsonObject.optLong(StringDecoder.decode(""));

            String s = doOpenSign(api, aa, time);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return s;
        } catch (Exception e) {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return "";
        }
    }

    public static String signFromJson(@NonNull JSONObject jsonObject) {
        try {
            String api = jsonObject.optString(StringDecoder.decode(""));
            String aa = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(aa) && jsonObject.has(StringDecoder.decode(""))) {
                String oo = jsonObject.optString(StringDecoder.decode(""));
                aa = AESUtils.decrypt(oo);
            }
            long time = jsonObject.optLong(StringDecoder.decode(""));

            String s = doSign(api, aa, time);
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return s;
        } catch (Exception e) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            return "";
        }
    }

}
