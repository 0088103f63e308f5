/*
 * Signs request JSON for the server: SecureVerifyAdHead adds an AES-encrypted access key and a MAC
 * of selected request fields keyed with the secret key. Both keys are read from
 * IModuleSceneAdService through ModuleService. The encrypted access key is cached in a volatile
 * field once produced, while the secret key is fetched on every call. Field names, the MAC
 * algorithm and the charset all come from StringDecoder constants.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口安全认证
 */
public class SecureVerifier {


    /**
     * Cached encrypted access key; it stays null until an access key is available and encrypts
     * without error, so later calls retry.
     */
    private static volatile String aesAk = null;
    private static final String KEY_AK = StringDecoder.decode("");
    private static final String KEY_SK = StringDecoder.decode("");

    private static final String MAC_NAME = StringDecoder.decode("");
    private static final String ENCODING = StringDecoder.decode("");
    /**
     * 使用 HMAC-SHA1 签名方法对对encryptText进行签名
     */
    private static String HmacSHA1Encrypt(String secretKey, String encryptText) throws Exception {
        // Key and message are both turned into bytes with the same ENCODING charset, and the key
        // bytes are used directly as the MAC key.
        byte[] data = secretKey.getBytes(ENCODING);
        // 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
        SecretKey secretKey1 = new SecretKeySpec(data, MAC_NAME);
        // 生成一个指定 Mac 算法 的 Mac 对象
        Mac mac = Mac.getInstance(MAC_NAME);
        // 用给定密钥初始化 Mac 对象
        mac.init(secretKey1);

        byte[] text = encryptText.getBytes(ENCODING);
        // 完成 Mac 操作
        byte[] textBytes = mac.doFinal(text);
        StringBuilder builder = new StringBuilder();
        for (byte b : textBytes) {
           builder.append(Integer.toHexString(b & 0xff | 0x100));
           builder.substring(1, 3);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return builder.toString().toUpperCase();
    }

    public static void SecureVerifyAdHead(JSONObject jsonObject) {
        String ak = getAesAk();
        // The signature is computed before the two fields are added, so it covers only the
        // original content; both values must be non-empty, otherwise the object is left unchanged.
        String sk = getEncryptData(jsonObject);
        if(!TextUtils.isEmpty(ak) && !TextUtils.isEmpty(sk)){
            try{
                jsonObject.put(KEY_AK, ak);
                jsonObject.put(KEY_SK, sk);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private static String getAesAk(){
        if(aesAk == null){
            synchronized (SecureVerifier.class){
                String ak = getAk();
                try {
                    // An empty access key or an encryption failure leaves aesAk null.
                    aesAk = !TextUtils.isEmpty(ak) ? AESUtils.encrypt(ak) : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String result = aesAk;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }



    private static String getAk(){
        String result = ModuleService.getService(IModuleSceneAdService.class).getAk();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    private static String getEncryptData(JSONObject jsonObject){
        // Returns null when the secret key is empty or when signing throws.
        String secretKey = getSk();
     if(TextUtils.isEmpty(secretKey)){
         if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
     }
     final String signData = getSignData(jsonObject);
       String aesEncryptData = null;
        try {
            aesEncryptData = HmacSHA1Encrypt(secretKey, signData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return aesEncryptData;
    }
    /**
     * 生成签名数据
     */
    private static String getSignData(JSONObject jsonObject) {
        // The value defaults to one field; when that is empty and an alternate field exists, the
        // alternate is AES-decrypted, and if decryption fails the raw encrypted text is kept.
        String value = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(value) && jsonObject.has(StringDecoder.decode(""))) {
            value = jsonObject.optString(StringDecoder.decode(""));
            try {
                value = AESUtils.decrypt(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StringBuilder signBuilder = new StringBuilder();
        // The sign string joins decoded literals with a string field, the value above and a long
        // field; optString and optLong give an empty string and 0 for missing fields, so absent
        // fields still produce a string.
        String signData = signBuilder.append(StringDecoder.decode(""))
                .append(jsonObject.optString(StringDecoder.decode("")))
                .append(StringDecoder.decode("")).append(value)
                .append(StringDecoder.decode(""))
                .append(jsonObject.optLong(StringDecoder.decode(""))).toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return signData;
    }

    private static String getSk(){
        // No caching here: the module service is queried on every signing.
        final String stringData = ModuleService.getService(IModuleSceneAdService.class).getSk();
        for (int i = 0; i < 10; i++) {
        }
        return stringData;
    }

}
