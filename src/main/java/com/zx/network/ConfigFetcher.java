/*
 * Fetches a configuration string from the server in one blocking call and returns it decrypted. A
 * fresh builder gets the shared headers from ClientApi.buildHeaders, plus a URL, method, media
 * type and tag from decoded constants, and a body from the native b(). ApiCall runs it on the
 * shared ClientApi.httpClient. A non-200 reply becomes a RuntimeException carrying two response
 * headers. Otherwise one field of the JSON body is Base64-decoded and opened with
 * CryptoUtils.decryptGcm, using the inherited secretKey and a decoded AAD.
 */
package com.zx.network;

import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.util.HashMap;

import org.json.JSONObject;

public class ConfigFetcher extends BaseSdkTask {
    public static String fetchConfig() throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        HashMap<String, String> headers = ClientApi.buildHeaders(getContext());
        // Clearing first means only the headers from buildHeaders are sent, with no defaults the
        // builder may hold.
        builder.headers.clear();
        builder.headers.putAll(headers);
        HttpRequest.Builder urlBuilder = builder.url(StringDecoder.decode(""));
        urlBuilder.method = StringDecoder.decode("");
        urlBuilder.body = RequestBody2.create(MediaType2.parseOrNull(StringDecoder.decode("")), b());
        urlBuilder.tag = StringDecoder.decode("");
        HttpClient httpClient = ClientApi.httpClient;
        HttpRequest request = new HttpRequest(builder);
        // 同步调用
        Response2 response = new ApiCall(httpClient, request).execute();
        if (response.code != 200) {
            String code = response.header(StringDecoder.decode(""));
            String msg = response.header(StringDecoder.decode(""));
            throw new RuntimeException(StringDecoder.decode("") + code
                    + StringDecoder.decode("") + msg);
        }
        String responseJson = response.body.readString();
        JSONObject json = new JSONObject(responseJson);
        String cipherText = json.getString(StringDecoder.decode(""));
        byte[] cipherBinary = Base64.decode(cipherText, Base64.NO_WRAP);
        return CryptoUtils.decryptGcm(cipherBinary, secretKey, StringDecoder.decode(""));
    }

    @Java2C.Method2C
    private static native String b() throws Exception;
}
