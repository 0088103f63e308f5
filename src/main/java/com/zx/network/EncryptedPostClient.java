/*
 * Sends one encrypted POST. It builds headers through ClientApi from buildParams and turns the
 * JSON body, key and account into the request body with the native a(). It then runs the call
 * synchronously on the shared httpClient. On status 200 it Base64-decodes a field of the JSON
 * reply, decrypts it with CryptoUtils.decryptGcm under the inherited secretKey, and returns one
 * string field of the decrypted JSON.
 */
package com.zx.network;

import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 加密POST请求
 */
public class EncryptedPostClient extends BaseSdkTask {
	public static String post(JSONObject postBody, String key,
                              String account) throws Exception {

		//地址builder
		HttpRequest.Builder urlBuilder = new HttpRequest.Builder();
		HashMap<String, String> extraHeaders = buildParams();

		// The extra parameters are merged into the common header set. The builder's headers are
		// cleared first so the request carries exactly this set.
		HashMap<String, String> headers = ClientApi.buildHeaders(extraHeaders);
		//清除
		urlBuilder.headers.clear();
		//插入
		urlBuilder.headers.putAll(headers);
		HttpRequest.Builder builder = urlBuilder.setUrl(StringDecoder.decode(""));
		builder.method = StringDecoder.decode("");
		builder.body=RequestBody2.create(
				MediaType2.parseOrNull(StringDecoder.decode("")),
				a(postBody, key, account));
		builder.tag = StringDecoder.decode("");
		final Response2 response = new ApiCall(ClientApi.httpClient, new HttpRequest(urlBuilder)).execute();

		final String respText;
		// Only exactly 200 counts as success. Any other code, including other 2xx, throws a
		// RuntimeException built from two response header values without reading the body.
		if (response.code == 200) {
			respText = response.body.readString();
		} else {
			String errorCode = response.header(StringDecoder.decode(""));
			String errorMessage = response.header(StringDecoder.decode(""));
			respText = StringDecoder.decode("") + errorCode + StringDecoder.decode("") + errorMessage;
			throw new RuntimeException(respText);
		}

		// A reply that is not JSON, or that lacks the expected fields, throws JSONException out of
		// post.
		JSONObject resp = new JSONObject(respText);
		String dec = CryptoUtils.decryptGcm(
				Base64.decode(resp.getString(StringDecoder.decode("")), Base64.NO_WRAP),
				secretKey, StringDecoder.decode(""));
		JSONObject json = new JSONObject(dec);
		return json.getString(StringDecoder.decode(""));
	}

	@Java2C.Method2C
	private static native String a(JSONObject body, String path,
											 String variable) throws Exception;
}
