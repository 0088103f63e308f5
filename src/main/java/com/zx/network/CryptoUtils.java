/*
 * Static helpers for symmetric encryption, hashing and key derivation on top of the JCA. decrypt
 * and encrypt wrap a Cipher with a caller-chosen transformation, key and IV. encryptGcm and
 * decryptGcm share one byte layout: a 12-byte random IV, then the ciphertext and a 128-bit tag,
 * bound to an AAD string. hmacKey and deriveKey turn input bytes into a SecretKeySpec through an
 * HMAC keyed by a string. digestHex and digestText hash bytes or text and render the result with
 * toHex.
 */
package com.zx.network;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * This one generator supplies a fresh random IV for each encryptGcm call.
     */
    public static final SecureRandom random = new SecureRandom();

    public static byte[] decrypt(String algorithm, SecretKey secretKey,
                IvParameterSpec ivParameterSpec,
                byte[] encryptContent)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(algorithm);
        // Mode 2 is Cipher.DECRYPT_MODE. The IV has to be the one used when the data was
        // encrypted, or doFinal fails or returns wrong bytes.
        cipher.init(2, secretKey, ivParameterSpec);
        return cipher.doFinal(encryptContent);
    }

    public static byte[] encrypt(String algorithm,
                SecretKey secretKey,
                IvParameterSpec ivParameterSpec,
                byte[] sourceContent)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance(algorithm);
        // Mode 1 is Cipher.ENCRYPT_MODE. The caller keeps the IV, because decrypt needs the same
        // one.
        cipher.init(1, secretKey, ivParameterSpec);
        return cipher.doFinal(sourceContent);
    }

    public static String digestHex(String algorithm, byte[] sourceBytes)
            throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        digest.update(sourceBytes);
        byte[] resultBytes = digest.digest();
        return toHex(resultBytes);
    }

    /**
     * Computes an HMAC over sourceBytes, keyed by the UTF-8 bytes of the macAlgorithm argument,
     * and wraps the whole MAC output as a key. Any failure is logged and returns null, so callers
     * must check for null.
     */
    public static SecretKey hmacKey(byte[] sourceBytes, String macAlgorithm) {
        try {
            Mac mac = Mac.getInstance(StringDecoder.decode(""));
            mac.init(new SecretKeySpec(macAlgorithm.getBytes(StandardCharsets.UTF_8),
                    StringDecoder.decode("")));
            byte[] bytes = mac.doFinal(sourceBytes);
            return new SecretKeySpec(bytes, StringDecoder.decode(""));
        } catch (Exception exception) {
            Logger.logException(exception);
            return null;
        }
    }

    /**
     * Null or empty text returns "" without hashing. An unknown algorithm is logged and also
     * returns "", so an empty result does not show which case happened.
     */
    public static String digestText(String sourceText, String algorithm) {
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        String resultHash = "";
        try {
            resultHash = digestHex(algorithm, sourceText.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException exception) {
            Logger.logException(exception);
        }
        return resultHash;
    }
    public static byte[] encryptGcm(String sourceText, javax.crypto.SecretKey secretKey, String aad) throws Exception {
        int tagLength = 128;
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(StringDecoder.decode(""));
        javax.crypto.spec.GCMParameterSpec spec =
                new javax.crypto.spec.GCMParameterSpec(tagLength, iv);
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, secretKey, spec);
        // The AAD must be given before doFinal. It must match exactly when decrypting, or the tag
        // check fails.
        cipher.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
        byte[] encryptBytes = cipher.doFinal(
                sourceText.getBytes(StandardCharsets.UTF_8));
        // The output is IV followed by ciphertext and tag. For example, 5 bytes of text give 5 +
        // 16 bytes from doFinal plus the 12-byte IV, 33 bytes in all.
        byte[] cipherBinary = java.nio.ByteBuffer.allocate(encryptBytes.length + 12).put(iv).put(encryptBytes).array();
        return cipherBinary;
    }

    public static String decryptGcm(byte[] cipherBinary, javax.crypto.SecretKey secretKey, String aad) throws Exception {
        int tagLength = 128;
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(StringDecoder.decode(""));
        javax.crypto.spec.GCMParameterSpec spec =
                new javax.crypto.spec.GCMParameterSpec(tagLength, cipherBinary, 0, 12);
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, secretKey, spec);
        cipher.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
        // Only the bytes after the IV are passed in. doFinal checks the tag and throws if the IV,
        // the data or the AAD has changed.
        byte[] decryptBytes = cipher.doFinal(cipherBinary, 12,
                cipherBinary.length - 12);
        return new String(decryptBytes, StandardCharsets.UTF_8);
    }
    /**
     * Here the label is the HMAC key, and only the first 16 bytes of the MAC are kept; for
     * example, a 32-byte MAC is cut down to a 16-byte key. Any failure, including a MAC shorter
     * than 16 bytes, is logged and returns null.
     */
    public static javax.crypto.SecretKey deriveKey(byte[] ckBinary, String label) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance(StringDecoder.decode(""));
            mac.init(new javax.crypto.spec.SecretKeySpec(
                    label.getBytes(java.nio.charset.StandardCharsets.UTF_8), StringDecoder.decode("")));
            byte[] ckBinary1 = mac.doFinal(ckBinary);
            byte[] aesKey = new byte[16];
            System.arraycopy(ckBinary1, 0, aesKey, 0, 16);
            javax.crypto.SecretKey secretKey = new javax.crypto.spec.SecretKeySpec(aesKey, StringDecoder.decode(""));
            return secretKey;
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }



    public static String toHex(byte[] bytesArray) {
        StringBuilder hexString = new StringBuilder();
        byte[] arr = bytesArray;
        int len = bytesArray.length;
        for (int i = 0; i < len; i++) {
            byte b = arr[i];
            // Maps a signed byte to the range 0..255, so -1 becomes 255 and 10 stays 10.
            int value = b < 0 ? 256 + b : b;
            // Integer.toHexString gives only one digit for values below 16 (10 gives "a"), so a
            // decoded prefix is added before it.
            if (value < 16) {
                hexString.append(StringDecoder.decode(""));
            }
            hexString.append(Integer.toHexString(value));
        }
        return hexString.toString();
    }

    @Java2C.Method2C
    public static native String a(String sourceText, boolean isMD5)
            throws NoSuchAlgorithmException;
}
