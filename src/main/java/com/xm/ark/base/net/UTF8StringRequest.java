/*
 * String request that decodes the response bytes with a charset named by a decoded string, instead
 * of the charset StringRequest would take from the response headers. If that name is unsupported,
 * it falls back to the platform default charset.
 */
package com.xm.ark.base.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.quavafen.callshow.StringDecoder;

import java.io.UnsupportedEncodingException;

public class UTF8StringRequest extends StringRequest {

    public UTF8StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public UTF8StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, StringDecoder.decode(""));
        } catch (UnsupportedEncodingException e) {
            // Fallback for an unsupported charset name; the bytes are still turned into text
            // rather than producing an error.
            parsed = new String(response.data);
        }
        // Cache headers are parsed from the response as usual, so Volley caching is unaffected by
        // the charset choice.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
