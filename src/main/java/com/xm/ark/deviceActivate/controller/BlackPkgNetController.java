package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlackPkgNetController extends BaseNetController {

    public BlackPkgNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String decode = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decode;
    }

    @Override
    protected String getUrl(String addUrl) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), addUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }

    /**
     * 上报包名信息，传入的监听器不会被使用
     *
     * @param pkgInfo 包名信息
     */
    public void postJsonData(String pkgInfo, Response.Listener<JSONObject> myListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject param = new JSONObject();
        String key = StringDecoder.decode("");

        try {
            param.put(key, pkgInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(param)
                .Method(Request.Method.POST)
                .Success(null)
                .Fail(null)
                .build();
        //请求
        request.request();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 请求配置，结果以字符串回调
     *
     * @param myListener 请求成功监听器
     */
    public void fetchSettings(Response.Listener<String> myListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject param = new JSONObject();
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(param)
                .Success(new StringResponseListener(myListener))
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 上报包名，包名集合非空时一并上报
     *
     * @param pkgName    包名
     * @param pkgList    包名集合
     * @param myListener 请求成功监听器
     */
    public void postWithList(String pkgName, List<String> pkgList, Response.Listener<JSONObject> myListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject param = new JSONObject();
        String key = StringDecoder.decode("");

        try {
            param.put(key, pkgName);
            if (pkgList != null && pkgList.size() > 0) {
                String pkgListkey = StringDecoder.decode("");
                JSONArray jsonArray = new JSONArray(pkgList);
                param.put(pkgListkey, jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(param)
                .Method(Request.Method.POST)
                .Success(myListener)
                .Fail(errorListener).build();
        //请求
        request.request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
