/*
 * Performs symmetric encryption and decryption with a caller-supplied key, IV, cipher
 * transformation and key algorithm, and carries the ciphertext as Base64 text. Encryption lets
 * every failure propagate to the caller. Decryption catches failures, reports the error message
 * and the input to the ad module service when one is registered, and returns null. Both methods
 * first obtain the Singleton instance, which creates it on first use.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AesProxy {

    @Keep
    protected static String encrypt(String data, String key, String ivStr,
                                    String transformation, String algorithm) throws Exception {
        // Only forces Singleton creation and discards the result. getInstance always returns an
        // object, so requireNonNull does not throw here.
        Objects.requireNonNull(Singleton.getInstance());
        // Null or empty data returns "" before the key, IV or transformation are looked at.
        if (TextUtils.isEmpty(data)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            return "";
        }
        // The key bytes use the platform default charset, and their count must suit the algorithm,
        // e.g. 16 bytes for a 128-bit AES key, or init throws.
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, algorithm);
        // "算法/模式/补码方式"
        Cipher cipher = Cipher.getInstance(transformation);
        // The IV bytes also come from the default charset; for a mode that takes an IV, its length
        // must equal the cipher's block size, which is 16 for AES.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(ivStr.getBytes()));
        // Plaintext is encoded as UTF-8, matching the UTF-8 decoding in decrypt, so the two
        // round-trip.
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8.name()));
        // NO_WRAP keeps the Base64 output on a single line with no line breaks.
        String encoded = new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8.name());
        for (int i = 0; i < 10; i++) {
        }
        return encoded.trim();
    }

    @Keep
    protected static String decrypt(String data, String key, String ivStr,
                                    String transformation, String algorithm) throws Exception {
        Objects.requireNonNull(Singleton.getInstance());
        if (TextUtils.isEmpty(data)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            return "";
        }
        String decrypted;
        try {
            // The key charset name comes from StringDecoder. An unsupported name throws and is
            // handled by the catch below like any other failure.
            byte[] raw = key.getBytes(StringDecoder.decode(""));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, algorithm);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(ivStr.getBytes()));
            // Base64.DEFAULT accepts input with or without line breaks, so output from encrypt
            // decodes here.
            byte[] decryptedBytes = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            decrypted = new String(decryptedBytes, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            // This catch covers bad Base64, a wrong key length, a bad IV and a padding mismatch. A
            // report is sent only if an IModuleSceneAdService is registered, and null is returned
            // either way.
            IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
            if (adService != null) {
                try {
                    // The two JSON keys come from StringDecoder. A JSONException while filling the
                    // object is swallowed, so no report is sent in that case.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(""), e.getMessage());
                    jsonObject.put(StringDecoder.decode(""), data);
                    adService.trackError(jsonObject);
                } catch (JSONException ignored) {
                }
            }
            // On failure callers get null, which differs from the "" returned for empty input.
            decrypted = null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return decrypted;
    }
}
