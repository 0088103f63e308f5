/*
 * Wraps an inner string in a JSON envelope with a signature object holding the first part of
 * AppSession.identityToken and AppSession.tokenPrefix. It encrypts the envelope text with
 * CryptoUtils.encryptGcm under the inherited secretKey and returns the ciphertext as Base64
 * without line breaks.
 */
package com.zx.network;

import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * payload 构建
 */
public class PayloadBuilder extends BaseSdkTask {

	@Java2C.Method2C
	public static native void a(String value);

	public static String buildPayload(String inner) throws Exception {
		JSONObject payload = new JSONObject();
		JSONObject signature;
		// The signature object is inserted before its fields are set; the payload holds that same
		// instance, so the later puts appear in the serialised text.
		payload.put(StringDecoder.decode(""),
				signature = new JSONObject());
		String token1 = AppSession.firstPart(AppSession.identityToken);
		signature.put(StringDecoder.decode(""), token1);
		signature.put(StringDecoder.decode(""),
				AppSession.tokenPrefix);
		payload.put(StringDecoder.decode(""), inner);
		// Encryption happens after all fields are added, so the signature and the inner string are
		// both inside the ciphertext.
		byte[] cipherText = CryptoUtils.encryptGcm(payload.toString(), secretKey,
				StringDecoder.decode(""));
		return new String(Base64.encode(cipherText, Base64.NO_WRAP),
				StandardCharsets.UTF_8);
	}
}
