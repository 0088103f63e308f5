/*
 * Encrypts and decrypts strings with javax.crypto. The cipher transformation and key algorithm
 * come from decoded constants, and the key and IV come from caller strings. Encryption turns
 * content into bytes with the caller's charset, runs the cipher and then encodes the result, using
 * BytesEncoder in encrypt or NO_WRAP Base64 in encryptBase64. encryptDefault calls encryptBase64
 * with a decoded key and IV. Decryption Base64-decodes with Decoder.Base64Decoder before the
 * cipher and rebuilds the text with the caller's charset.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    private static CryptoUtils instance;
    private CryptoUtils() {}

    /**
     * CryptoUtils单例对象实例
     */
    public static CryptoUtils getInstance() {
        if (instance == null) {
            instance = new CryptoUtils();
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return instance;
    }

    /**
     *
     * @param content  待解密内容
     * @param code  编码
     * @param secretKey 密钥
     * @param iv    iv 密钥偏移量
     */
    public String decrypt(String content, String code, String secretKey, String iv) throws Exception {
        try {
            // Key bytes here use a decoded charset name, while the encrypt methods call getBytes()
            // with the platform default; the IV below also uses the platform default.
            byte[] raw = secretKey.getBytes(StringDecoder.decode(""));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
            Decoder.Base64Decoder decoder = new Decoder.Base64Decoder();
            byte[] encrypted1 = decoder.decode(content);
            byte[] original = cipher.doFinal(encrypted1);
            return new String(original, code);
        } catch (Exception e) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
    }

    /**
     * @param content  待加密内容
     * @param code  编码
     * @param secretKey 密钥
     * @param iv    iv 密钥偏移量
     */
    public String encrypt(String content, String code, String secretKey, String iv) throws Exception {
        Cipher c = Cipher.getInstance(StringDecoder.decode(""));
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey.getBytes(), StringDecoder.decode("")), new IvParameterSpec(iv.getBytes()));
        // An unknown charset name throws UnsupportedEncodingException straight to the caller,
        // because this method has no catch.
        byte[] pcByte = content.getBytes(code);
        String result = BytesEncoder.encode(c.doFinal(pcByte));
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    public String encryptDefault(String content, String code) throws Exception{
        String result = encryptBase64(content, code, StringDecoder.decode(""), StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * 加密后使用base64编码
     * @param content  待加密内容
     * @param code  编码
     * @param secretKey 密钥
     * @param iv    iv 密钥偏移量
     */
    public String encryptBase64(String content, String code, String secretKey, String iv) throws Exception{

        Cipher c = Cipher.getInstance(StringDecoder.decode(""));
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey.getBytes(), StringDecoder.decode("")), new IvParameterSpec(iv.getBytes()));

        byte[] bytesResult = c.doFinal(content.getBytes(code));

        // Base64 output is pure ASCII and is read back as text in the caller's charset, so the
        // charset must be ASCII-compatible for the characters to come out unchanged.
        String  base64EncodeStr = new String(Base64.encode(bytesResult, Base64.NO_WRAP), code);

        for (int i = 0; i < 10; i++) {}
        return base64EncodeStr.trim();
    }
}
