/*
 * Sends playback figures to the server as one synchronous call. send replaces the builder's
 * headers with ones built from the config, sets the URL, method, tag and a body whose content
 * comes from the native a method, then runs it through an ApiCall on the shared client. Any
 * failure propagates to the caller.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.util.HashMap;

public class RemoteRequest extends BaseSdkTask {

    /** send data to server */
    public static void send(String time, String playCount) throws Exception {

        String playTime = time;
        String playTimes = playCount;

        HashMap<String, String> map = ClientApi.buildHeaders(getConfig());
        HttpRequest.Builder builder = new HttpRequest.Builder();
        // Clearing first makes the config headers the only headers on the request.
        builder.headers.clear();
        builder.headers.putAll(map);

        HttpRequest.Builder urlBuilder = builder.setUrl(StringDecoder.decode(""));
        urlBuilder.method = StringDecoder.decode("");
        urlBuilder.body = RequestBody2.create(
                MediaType2.parseOrNull(StringDecoder.decode("")),
                a(playTime, playTimes));
        urlBuilder.tag = StringDecoder.decode("");

        HttpClient httpClient = ClientApi.httpClient;

        // The request is built from builder, so the fields set on urlBuilder reach it only if
        // setUrl returns that same builder.
        HttpRequest httpRequest = new HttpRequest(builder);
        new ApiCall(httpClient, httpRequest).execute();


    }

    @Java2C.Method2C
    private native static String a(String data, String time) throws Exception;

}
