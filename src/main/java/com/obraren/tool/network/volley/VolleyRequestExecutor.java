/*
 * Runs NetworkRequest2 objects on Volley and reports each result to an IResponse callback. execute
 * maps the method code, copies the parameters into a JSON body nested under one key, wraps
 * everything in a CommonJsonRequest, queues it on this instance's RequestQueue and returns itself.
 * On success, dispatchSuccess checks whether the payload field is a JSON array to choose a list or
 * bean type. It then parses the whole envelope with fastjson and passes its data to onSuccess.
 * dispatchError maps each Volley error type to a code and message pair for onFailure. Parse
 * failures on the success path are sent back through dispatchError as a ParseError.
 */
package com.obraren.tool.network.volley;

import android.app.Application;
import android.os.Build;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.core.ResponseHandler;
import com.obraren.tool.network.core.ResponseTypeResolver;
import com.obraren.tool.network.request.NetworkRequest2;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class VolleyRequestExecutor extends ResponseTypeResolver {

    /**
     * One queue per executor. NetworkManager keeps a single executor, so all requests share this
     * queue and its threads.
     */
    private final RequestQueue requestQueue;

    public VolleyRequestExecutor(Application application) {
        this.requestQueue = Volley.newRequestQueue(application);
    }

    public <T> ResponseHandler execute(NetworkRequest2 request, IResponse<T> response) {
        // Map the request's own method numbers onto Volley's constants
        int method;
        // For example, 2 becomes POST, and 0 (from a builder where get or post was never called)
        // becomes TRACE.
        switch (request.getMethod()) {
            case 1:
                method = Request.Method.GET;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            case 2:
                method = Request.Method.POST;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            case 3:
                method = Request.Method.PUT;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                break;
            case 4:
                method = Request.Method.DELETE;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            default:
                method = Request.Method.TRACE;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
        }

        String url = request.getUrl();
        HashMap<String, Object> params = request.getParams();
        // Parameters are copied one by one. If a value is rejected by JSONObject.put, that key is
        // logged and left out, and the others are still sent.
        JSONObject body = new JSONObject();
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                try {
                    body.put(key, params.get(key));
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The parameters are nested under one key instead of being sent flat, giving {key:
        // {params}}. With no parameters the inner object is empty.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), body);

        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        HashMap<String, String> headers = request.getHeaders();

        RetryPolicy retryPolicy = request.getRetryPolicy();

        // The lambdas capture the caller's callback. Volley runs them after the queued request
        // completes, so execute returns before either one runs.
        Request<JSONObject> volleyRequest = new CommonJsonRequest(method, url, json, headers,
                retryPolicy, response1 -> dispatchSuccess(response, response1),
                error -> {
                    dispatchError(response, error);
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                });
        requestQueue.add(volleyRequest);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    private <T> void dispatchError(IResponse<T> response, VolleyError error) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // A null callback means there is nothing to notify, but the request was still sent.
        if (response == null) {
            return;
        }
        String code = "";
        String msg = "";
        // Types are tested in this order and the first match wins. An error matching none of them
        // is reported with an empty code and message.
        if (error instanceof CommonServerError) {
            int errorCode = ((CommonServerError) error).getCode();
            // For example, a server code of 401 is reported as the string "401".
            code = errorCode + "";
            msg = ((CommonServerError) error).getMessage();
        } else if (error instanceof TimeoutError) {
            code = StringDecoder.decode("");
            msg = StringDecoder.decode("");
        } else if (error instanceof ParseError) {
            code = StringDecoder.decode("");
            msg = StringDecoder.decode("");
        } else if (error instanceof AuthFailureError) {
            code = StringDecoder.decode("");
            msg = StringDecoder.decode("");
        } else if (error instanceof NetworkError) {
            code = StringDecoder.decode("");
            msg = StringDecoder.decode("");
        } else if (error instanceof ServerError) {
            // Only the HTTP status becomes the code, and the message stays empty. This branch
            // relies on networkResponse being set.
            code = String.valueOf(error.networkResponse.statusCode);
        }
        Pair<String, String> errorInfo = new Pair<>(code, msg);
        for (int i = 0; i < 10; i++) {}
        response.onFailure(errorInfo.first, errorInfo.second);
    }

    /**
     * Uses a raw IResponse. The callback is null-checked only before onSuccess, after the type has
     * already been resolved from it.
     */
    public void dispatchSuccess(IResponse response, JSONObject jsonObject) {
        ParameterizedType type;
        try {
            boolean isArrayResult = false;
            // The list type is used only when the payload field holds a JSONArray. An object, a
            // JSON null or a missing field all lead to the bean type.
            if (jsonObject.has(StringDecoder.decode(""))) {
                Object object = jsonObject.get(StringDecoder.decode(""));
                if (object != null && object instanceof JSONArray) {
                    isArrayResult = true;
                }
            }
            if (isArrayResult) {
                type = resolveListType(response);
            } else {
                type = resolveBeanType(response);
            }
            // The whole envelope is parsed, but only its data field reaches the callback. For
            // example, IResponse<User> with an object payload yields ResponseBean<User>, and
            // onSuccess receives the User.
            ResponseBean result = JSON.parseObject(jsonObject.toString(), type);
            if (response != null) {
                response.onSuccess(result.data);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Exceptions from both fastjson and org.json are turned into a ParseError, so the
            // callback receives the code and message of the ParseError branch.
            dispatchError(response, new ParseError());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            dispatchError(response, new ParseError());
        }
        for (int i = 0; i < 10; i++) {}
    }

}
