/*
 * Encrypts a string with a symmetric cipher built from decoded static key, IV, transformation and
 * algorithm names, and returns the ciphertext as single-line Base64 text. Null or empty input
 * returns an empty string without creating a cipher.
 */
package com.test.rommatch.util;

import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
    private static String secretKey = StringDecoder.decode("");
    private static String ivText = StringDecoder.decode("");

    public static String encrypt(String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        String outputEncoding = StandardCharsets.UTF_8.name();
        String key = secretKey;
        String iv = ivText;
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        // Key and IV bytes use the platform default charset, while the plaintext is encoded as
        // UTF-8. Their lengths must suit the chosen algorithm, or init throws and the exception
        // reaches the caller.
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
        IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivspec);
        byte[] encrypted = cipher.doFinal(data.getBytes(outputEncoding));
        String encryptedStr = new String(Base64.encode(encrypted, Base64.NO_WRAP), outputEncoding);
        return encryptedStr.trim();
    }
}
