/*
 * Volley JSON request whose response bytes go through FileUtil.getUnZipString and are parsed into
 * a JSONObject envelope. A status in that envelope is compared with a configurable success code,
 * and only on a match is an inner object delivered to the listener. Otherwise a
 * QuavafenServerError carrying the status and message goes down the error path. The caller's
 * header string is sent as one header value, after one key is stripped from it when it parses as
 * JSON.
 */
package com.xm.ark.base.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

/**
 * 描述：JSON对象请求
 */
public class QuavafenJsonObjectRequest extends JsonObjectRequest {

    /**
     * Status values for the server envelope; STATUS_SUCCESS is the default success code.
     */
    public static final int STATUS_SUCCESS = 0;
    public final static int STATUS_SERVER_HANDLE_ERROR = -1;
    public final static int STATUS_BUSINESS_HANDLE_ERROR = -2;
    public final static int STATUS_OVERDUE = -3;
    /**
     * 未注册
     */
    public final static int STATUS_REGISTER = -4;

    private String mHeaderStr;
    /**
     * Envelope status that counts as success; the constructor sets it.
     */
    private int mSuccessCode = 0;

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Delegates with STATUS_SUCCESS, so 0 marks success.
        this(method, url, jsonRequest, headerStr, listener, errorListener, STATUS_SUCCESS);
    }
    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        mHeaderStr = headerStr;
        // If the header string parses as a JSON object holding a particular key, that key is
        // removed and the object re-serialized. Text that is not a JSON object throws
        // JSONException, is printed, and leaves mHeaderStr as given.
        try {
            JSONObject jsonObject = new JSONObject(mHeaderStr);
            if(jsonObject.has(StringDecoder.decode(""))){
                jsonObject.remove(StringDecoder.decode(""));
                mHeaderStr = jsonObject.toString();
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
        mSuccessCode = successCode;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        ErrorFormatter.builderOf("")
                .append(StringDecoder.decode("")).append(response).toString();
        try{
            int status = response.optInt(StringDecoder.decode(""));
            // Example with the default success code 0: status 0 delivers the inner object, and
            // status -3 yields a QuavafenServerError with error code -3. optInt reads a missing
            // status as 0, so that also counts as success here.
            if (status == mSuccessCode) {    // 请求成功才返回给客户端
                // optJSONObject returns null when the inner field is absent or not an object, so
                // the listener may receive null.
                super.deliverResponse(response.optJSONObject(StringDecoder.decode("")));
            } else {  // 请求失败则将错误信息告知客户端
                String message = response.optString(StringDecoder.decode(""));
                QuavafenServerError se = new QuavafenServerError();
                se.setErrorCode(status);
                se.setMessage(message);
                deliverError(se);
            }

        }catch (Exception e) {
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }
            ParseError pe = new ParseError(e);
            pe.setStackTrace(e.getStackTrace());
            deliverError(pe);
        }
    }

    /**
     * 构造请求Request内容
     */
    @Override
    public byte[] getBody() {
        return super.getBody();
    }

    /**
     * 构造请求Request内容
     */
    @Override
    public String getBodyContentType() {
        return StringDecoder.decode("");
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-empty header string replaces the default headers with a single-entry map; a null
        // or empty one falls back to Volley's defaults.
        if (!TextUtils.isEmpty(mHeaderStr)) {
            Map<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), mHeaderStr);
            return params;
        }
        return super.getHeaders();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The unzip step and the JSON parse share one try, so a failure in either returns a
            // ParseError rather than throwing.
            String jsonString =
                    FileUtil.getUnZipString(response.data);
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
