/*
 * Sends HTTP requests through a Volley queue and hands each result to an IResponse callback.
 * performRequest maps the request's numeric method to a Volley method, wraps the parameters one
 * level deep in a JSON body, and queues a VolleyRequest carrying the headers and retry policy. On
 * success, parseAndDeliver picks a list or object target type from the reply's shape and parses it
 * with fastjson. On failure, deliverError turns the Volley error into a code/message pair and
 * passes it to onFailure.
 */
package com.telravik.tool.network.volley;

import android.app.Application;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.telravik.tool.network.core.BaseClient;
import com.telravik.tool.network.core.HttpClient;
import com.telravik.tool.network.core.ResponseBean;
import com.telravik.tool.network.request.HttpRequest;
import com.telravik.tool.network.response.IResponse;
import com.eltaria.callshow.StringDecoder;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Volley client implement
 */
public class VolleyHttpClient extends BaseClient {

    /**
     * One queue per client, built from the Application context so it does not hold an Activity;
     * every request from this client shares it.
     */
    private final RequestQueue requestQueue;

    public VolleyHttpClient(Application application) {
        requestQueue = Volley.newRequestQueue(application);
    }

    /**
     * A null callback drops the error silently.
     */
    private <T> void deliverError(IResponse<T> response, VolleyError error) {
        if (response == null) {
            return;
        }

        Pair<String, String> pair;
        // CommonServerError is tested first so its own code and message are used rather than one
        // of the generic branches below.
        if (error instanceof CommonServerError) {
            pair = new Pair<>("" + ((CommonServerError) error).getCode(), ((CommonServerError) error).getMessage());
        } else if (error instanceof TimeoutError) {
            pair = new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (error instanceof ParseError) {
            pair = new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (error instanceof AuthFailureError) {
            pair = new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (error instanceof NetworkError) {
            pair = new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (error instanceof ServerError) {
            // The HTTP status becomes the code text, for example 500 gives "500", with an empty
            // message.
            pair = new Pair<>(error.networkResponse.statusCode + "", "");
        } else {
            pair = new Pair<>("", "");
        }

        // Volley's default queue delivers callbacks on the main thread, so onFailure runs there
        // for network errors.
        response.onFailure(pair.first, pair.second);
    }

    /**
     * A null response still gets parsed, but nothing is delivered.
     */
    public void parseAndDeliver(IResponse response, JSONObject jsonObject) {
        try {
            boolean isArray = false;
            // Checks whether one key of the reply holds a JSONArray, which chooses the list target
            // type over the object type.
            if (jsonObject.has(StringDecoder.decode(""))) {
                Object tmp = jsonObject.get(StringDecoder.decode(""));
                if (tmp != null) {
                    if (tmp instanceof JSONArray) {
                        isArray = true;
                    }
                }
            }

            ParameterizedType parameterizedType = isArray ? getListType(response) : getObjectType(response);
            // The whole reply is parsed with fastjson into a ResponseBean, and only its data field
            // reaches onSuccess.
            ResponseBean responseBean = JSON.parseObject(jsonObject.toString(), parameterizedType);
            if (response != null) {
                response.onSuccess(responseBean.data);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            deliverError(response, new ParseError());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            deliverError(response, new ParseError());
        }
    }

    public <T> HttpClient performRequest(HttpRequest httpRequest, IResponse<T> response) {
        int method;
        // Codes 1 to 4 map to GET, POST, PUT and DELETE, and any other value falls to TRACE. For
        // example, getMethod() returning 2 gives POST.
        switch (httpRequest.getMethod()) {
            case 1:
                method = Request.Method.GET;
                break;
            case 2:
                method = Request.Method.POST;
                break;
            case 3:
                method = Request.Method.PUT;
                break;
            case 4:
                method = Request.Method.DELETE;
                break;
            default:
                method = Request.Method.TRACE;
                break;
        }
        String url = httpRequest.getUrl();
        HashMap<String, Object> postParams = httpRequest.getParams();
        JSONObject inerJsonObject = new JSONObject();
        // A null parameter map still yields an empty inner object, so the body always has the
        // wrapper key.
        if (postParams != null) {
            for (String key : postParams.keySet()) {
                try {
                    inerJsonObject.put(key, postParams.get(key));
                } catch (org.json.JSONException e) {
                    // A value that org.json rejects is logged and left out, and the other keys are
                    // still copied.
                    e.printStackTrace();
                }
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), inerJsonObject);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> headers = httpRequest.getHeaders();
        RetryPolicy retryPolicy = httpRequest.getRetryPolicy();

        Response.Listener<JSONObject> listener = jsonObject2 -> {
            parseAndDeliver(response, jsonObject2);
        };

        Response.ErrorListener errorListener = error -> {
            deliverError(response, error);
        };

        // Registering both listeners ties the callback to this client's parse and error paths.
        VolleyRequest volleyRequest = new VolleyRequest(method, url, jsonObject, headers, retryPolicy, listener, errorListener);
        requestQueue.add(volleyRequest);

        // Returns the client so calls can be chained.
        return this;
    }
}
