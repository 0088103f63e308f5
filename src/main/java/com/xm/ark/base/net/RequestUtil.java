/*
 * Sends JSON requests through a BaseNetController and turns the replies into BaseModel subclasses
 * delivered through ResponseWrapper callbacks. request builds the body with creatParameter and
 * registers two listeners: a success listener that parses the reply with Gson, and a failure
 * listener that maps errors to wrappers. It then sets the HTTP method and dispatches. The callback
 * is the only way results reach the caller.
 */
package com.xm.ark.base.net;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import unnamed.ActionConsumer;
import unnamed.ResponseWrapper;

public class RequestUtil {

    /**
     * Returns a fresh JSONObject filled by the optional consumer; with a null consumer it stays
     * empty, and if the consumer throws, the trace is printed and whatever it had put so far is
     * still returned.
     */
    private static JSONObject creatParameter(@Nullable ActionConsumer<JSONObject> objectActionConsumer){
       JSONObject jsonObject = new JSONObject();
        try{
            if(objectActionConsumer == null){
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return jsonObject;
            }
            objectActionConsumer.accept(jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return jsonObject;
    }


    public static <T> void post(@Nullable Object tag,
                                @NonNull final String path,
                                @NonNull final Class<T> modelClass,
                                @Nullable ActionConsumer<JSONObject> requestParameter,
                                @NonNull final ActionConsumer<ResponseWrapper<T>> callback) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    public static <T extends BaseModel> void request(@Nullable BaseNetController netController
            , @Nullable Object tag
            , @NonNull int method
            , @NonNull final String url
            , @NonNull final Class<T> modelClass
            , @Nullable ActionConsumer<JSONObject> requestParameter
            , @NonNull final ActionConsumer<ResponseWrapper<T>> callback) {
        // The relative url is resolved by netController.getUrl, and netController is dereferenced
        // directly, so it must be non-null here.
        netController.requestBuilder()
                .Url(netController.getUrl(url))
                .Json(creatParameter(requestParameter))
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Parses the whole reply into modelClass and marks it successful; a
                            // parse failure, or an exception thrown by the callback itself, is
                            // caught and reported as ResponseWrapper.error().
                            Gson gson = new GsonBuilder().create();
                            final T value = gson.fromJson(response.toString(), modelClass);
                            value.setSuccess(true);
                            callback.accept(ResponseWrapper.success(modelClass.cast(value)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.accept(ResponseWrapper.<T>error());
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A QuavafenServerError is first reported as a success wrapper holding a
                        // new model with the server's error code and success false, so callers can
                        // read the code.
                        if(error instanceof QuavafenServerError){
                            try {
                                // 服务器内部错误
                                QuavafenServerError quavafenServerError = (QuavafenServerError)error;
                                // modelClass needs an accessible no-argument constructor; if
                                // creating it fails, only the error wrapper below reaches the
                                // callback.
                                final T baseModel = modelClass.newInstance();
                                baseModel.setCode(quavafenServerError.getErrorCode());
                                baseModel.setSuccess(false);
                                callback.accept(ResponseWrapper.success(modelClass.cast(baseModel)));
                            } catch (InstantiationException e1) {
                                    e1.printStackTrace();
                            } catch (IllegalAccessException e2) {
                                e2.printStackTrace();
                            }
                        }
                        // Runs for every failure, including after the server-error branch, so each
                        // failure ends with an error wrapper.
                        callback.accept(ResponseWrapper.<T>error());
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }).Method(method)
                .build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
