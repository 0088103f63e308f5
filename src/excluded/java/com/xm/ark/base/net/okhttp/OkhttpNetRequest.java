/*
 * Sends signed, encrypted JSON requests through one shared OkHttp client and turns each outcome
 * into a Volley-style callback on the UI thread. request() builds a header JSON from
 * NetSeverUtils, adds a timestamp and a signature, wraps and encrypts the body, then enqueues the
 * call. The asynchronous callback decrypts the reply and uses its status field to choose one
 * runnable for ThreadUtils.runInUIThread: SuccessRunnable, ServerErrorRunnable,
 * NullBodyErrorRunnable, ExceptionErrorRunnable or IoFailureRunnable. printError and printSuccess
 * are the logging steps those runnables call before notifying a listener.
 */
package com.xm.ark.base.net.okhttp;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

public class OkhttpNetRequest {

    /**
     * Lazily created client shared by all requests, so they share its connection pool and the
     * per-call listener factory.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * Builds the client on first use with a 30-second connect timeout, per-call
     * NetworkOkhttpListener instances and retry on connection failure; later calls return the same
     * instance.
     */
    public static OkHttpClient newOkHttpClient() {
        if (null == sOkHttpClient) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sOkHttpClient;
    }

    protected static final String TAG = StringDecoder.decrypt("");

    /**
     * 错误日志拼接
     */
    static void printError(@NonNull Call call, String Request, JSONObject Data, Exception ex) {
        if (LogUtils.isLogEnable()) {
            StringBuilder sbRequest = new StringBuilder();
            sbRequest.append(StringDecoder.decrypt("")).append(StringDecoder.decrypt(""));
            okhttp3.Request request = call.request();
            sbRequest.append(StringDecoder.decrypt("")).append(request.method());
            sbRequest.append(StringDecoder.decrypt("")).append(request.url());
            sbRequest.append(StringDecoder.decrypt(""));
            if (null != Data) {
                sbRequest.append(Data.toString());
            }
            sbRequest.append(StringDecoder.decrypt("")).append(Request);
            sbRequest.append(StringDecoder.decrypt("")).append(ex.getMessage());
            sbRequest.append(StringDecoder.decrypt(""));
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 成功日志拼接
     */
    static void printSuccess(@NonNull Call call, String Request, JSONObject Data, JSONObject Response) {
        if (LogUtils.isLogEnable()) {
            StringBuilder sbRequest = new StringBuilder();
            sbRequest.append(StringDecoder.decrypt("")).append(StringDecoder.decrypt(""));
            okhttp3.Request request = call.request();
            sbRequest.append(StringDecoder.decrypt("")).append(request.method());
            sbRequest.append(StringDecoder.decrypt("")).append(request.url());
            sbRequest.append(StringDecoder.decrypt(""));
            if (null != Data) {
                sbRequest.append(Data.toString());
            }
            StringBuilder sbResponse = ErrorFormatter.newBuilder("");
            sbResponse.append(StringDecoder.decrypt("")).append(Response);
            sbResponse.append(StringDecoder.decrypt(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Header is used as the URL and Request as the payload: a null Request sends a GET with only
     * the signed header, a non-null one a POST. Either listener may be null, and the outcome for a
     * null listener is then dropped.
     */
    public static void request(Context context, String Header, final JSONObject Request, final Response.Listener<JSONObject> Callback,
                               final Response.ErrorListener nCallBack) {
        // The timestamp is added before signing so the signature covers it, then the signature is
        // stored in the same JSON. If a put fails, the exception is ignored and the request goes
        // out with the fields added so far.
        final JSONObject headerJson = NetSeverUtils.getPheadJson(context);
        try {
            headerJson.put(StringDecoder.decrypt(""), System.currentTimeMillis());
            String signStr = EncodeUtils.signFromJson(headerJson);
            headerJson.put(StringDecoder.decrypt(""), signStr);
        } catch (JSONException e) {
        }

        final String hearerStr = headerJson.toString();

        Headers.Builder headerBuilder = new Headers.Builder();
        // addUnsafeNonAscii lets the header value keep non-ASCII characters from the JSON text,
        // which Headers.Builder.add would reject.
        headerBuilder.addUnsafeNonAscii(StringDecoder.decrypt(""), hearerStr);

        Request.Builder builder = new Request.Builder().url(Header).headers(headerBuilder.build());
        if (null != Request) {
            // The caller's JSON is nested under a single key in a new object, and the whole text
            // is encrypted before it becomes the POST body.
            final JSONObject jsonRequest = new JSONObject();
            try {
                jsonRequest.put(StringDecoder.decrypt(""), Request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.post(RequestBody.create(MediaType.parse(StringDecoder.decrypt("")), EncodeUtils.encrypt(jsonRequest.toString())));
        }

        okhttp3.Request httpRequest = builder.build();

        // Asynchronous: both callbacks run on an OkHttp worker thread, which is why every listener
        // call is posted to the UI thread.
        OkhttpNetRequest.newOkHttpClient().newCall(httpRequest).enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                if (nCallBack != null) {
                    // The header string and original request JSON travel with the task so the
                    // error log can show what was sent.
                    ThreadUtils.runInUIThread(new IoFailureRunnable(call, hearerStr, Request, e, nCallBack));
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // body.string() reads the body to the end. The text is then decrypted and
                        // parsed, and a failure in any of these steps lands in the catch block.
                        final JSONObject obj = new JSONObject(EncodeUtils.decrypt(body.string()));
                        final int status = obj.optInt(StringDecoder.decrypt(""));
                        // Status 0 goes to SuccessRunnable; status 1001 becomes a
                        // QuavafenServerError with code 1001 and the reply's message field. A
                        // missing status reads as 0 through optInt and so counts as success.
                        if (status == 0) {
                            if (Callback != null) {
                                ThreadUtils.runInUIThread(new SuccessRunnable(call, hearerStr, Request, obj, Callback));
                            }
                        } else {
                            final String errorMessage = obj.optString(StringDecoder.decrypt(""));
                            final QuavafenServerError error = new QuavafenServerError();
                            error.setErrorCode(status);
                            error.setMessage(errorMessage);

                            if (nCallBack != null) {
                                ThreadUtils.runInUIThread(new ServerErrorRunnable(call, hearerStr, Request, obj, nCallBack, error));
                            }
                        }
                    } else {
                        //body为空，则是onResponse为空

                        final NullPointerException exception = new NullPointerException(StringDecoder.decrypt(""));
                        // With no body there is nothing to decrypt, so a NullPointerException is
                        // created to describe the case and wrapped in a ParseError that carries
                        // its stack trace.
                        final ParseError volleyError = new ParseError(exception);
                        volleyError.setStackTrace(exception.getStackTrace());

                        if (nCallBack != null) {
                            ThreadUtils.runInUIThread(new NullBodyErrorRunnable(call, hearerStr, Request, exception, nCallBack, volleyError));
                        }
                    }
                } catch (final Exception ex) {
                    // Catches read, decryption and JSON failures alike. Exceptions thrown inside
                    // the listeners do not reach here, because those run later on the UI thread.
                    if (LogUtils.isLogEnable()) {
                        ex.printStackTrace();
                    }

                    final ParseError volleyError = new ParseError(ex);
                    volleyError.setStackTrace(ex.getStackTrace());

                    if (nCallBack != null) {
                        ThreadUtils.runInUIThread(new ExceptionErrorRunnable(call, hearerStr, Request, ex, nCallBack, volleyError));
                    }
                }
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }

}
