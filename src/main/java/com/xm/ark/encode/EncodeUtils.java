/*
 * Provides entry points for payload encryption, decryption and request signing. encrypt,
 * encryptAlt and decrypt delegate to the aEn and aDe variants, which return their input, so each
 * of them returns its argument. Each signature is the lowercase hex SHA-256 of the api name,
 * content and timestamp joined as text. openSignFromJson and signFromJson first read those three
 * values from a JSON object. When the plain content is empty, they fall back to decrypting a
 * second field through AESUtils.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public class EncodeUtils {
    // The app's native library (its AES/RSA keys and signing) is not shipped for this host. These Java bodies stand in
    // for it: payloads pass through unchanged (the local server speaks plain text), signatures are SHA-256 digests.
    public static String signRequestBody(String content) {
        // Signs the body text alone, with no api name or timestamp mixed in.
        return sha256(content);
    }

    public static String aEn1(String aes) {
        return aes;
    }

    public static String aEn2(String aes) {
        return aes;
    }

    public static String aEn3(String aes) {
        return aes;
    }

    public static String aDe1(String aes) {
        return aes;
    }

    public static String aDe2(String aes) {
        return aes;
    }

    public static String aDe3(String aes) {
        return aes;
    }

    public static String decryptByPublic(String aes) {
        return aes;
    }

    public static String encryptByPublic(String content) {
        return content;
    }

    /**
     * doOpenSign and doSign hash the same concatenation, so equal inputs give equal signatures. ts
     * is appended as decimal text: api "a", content "b" and ts 5 hash the string "ab5". A null api
     * or content is appended as "null".
     */
    public static String doOpenSign(String api, String content, long ts) {
        return sha256(api + content + ts);
    }

    public static String doSign(String api, String content, long ts) {
        return sha256(api + content + ts);
    }

    /**
     * Hashes the UTF-8 bytes of text. String.valueOf turns null into "null", so a null argument
     * still yields a digest. The 32-byte digest becomes a 64-character hex string.
     */
    private static String sha256(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(String.valueOf(text).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Formatter treats a negative byte as unsigned for %x, and %02x pads to width two,
                // so every byte adds exactly two lowercase digits.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this wrap into an unchecked exception
            // is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 加密
     */
    public static String encrypt(String str) {
        // aEn3 returns its argument, so the result equals str, null included.
        String encrypted = aEn3(str);
        for (int i = 0; i < 10; i++) {
        }
        return encrypted;
    }

    public static String encryptAlt(String str) {
        // Same as encrypt, but routed through aEn2.
        String encrypted = aEn2(str);
        for (int i = 0; i < 10; i++) {
        }
        return encrypted;
    }

    /**
     * 解密
     */
    public static String decrypt(String str) {
        // aDe3 returns its argument, so decrypt(x) equals x.
        String decrypted = aDe3(str);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return decrypted;
    }

    public static String openSignFromJson(@NonNull JSONObject jsonObject) {
        try {
            // The JSON keys come from StringDecoder. optString gives "" for a missing key, so a
            // missing api adds nothing to the signed text.
            String api = jsonObject.optString(StringDecoder.decode(""));
            String content = jsonObject.optString(StringDecoder.decode(""));
            // The second field is decrypted only when the plain content is empty and that field
            // exists. AESUtils.decrypt returns "" if the field's value is empty.
            if (TextUtils.isEmpty(content) && jsonObject.has(StringDecoder.decode(""))) {
                String encryptedContent = jsonObject.optString(StringDecoder.decode(""));
                content = AESUtils.decrypt(encryptedContent);
            }
            // optLong gives 0 for a missing or non-numeric value, and that 0 is then signed as the
            // text "0".
            long time = jsonObject.optLong(StringDecoder.decode(""));

            String sign = doOpenSign(api, content, time);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return sign;
        } catch (Exception e) {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return "";
        }
    }

    /**
     * Extracts values exactly as openSignFromJson does and signs with doSign. Both digests are
     * computed the same way, so both methods return the same string for the same object.
     */
    public static String signFromJson(@NonNull JSONObject jsonObject) {
        try {
            String api = jsonObject.optString(StringDecoder.decode(""));
            String content = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(content) && jsonObject.has(StringDecoder.decode(""))) {
                String encryptedContent = jsonObject.optString(StringDecoder.decode(""));
                content = AESUtils.decrypt(encryptedContent);
            }
            long time = jsonObject.optLong(StringDecoder.decode(""));

            String sign = doSign(api, content, time);
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return sign;
        } catch (Exception e) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            return "";
        }
    }

}
