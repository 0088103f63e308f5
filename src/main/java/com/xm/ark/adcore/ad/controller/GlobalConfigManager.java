/*
 * Lazily created singleton that fetches the global configuration through a protobuf request.
 * getInstance uses double-checked locking on a volatile field and keeps only the application
 * context, so an Activity passed in is not retained. requestGlobalConfig builds a request carrying
 * the device operation counter and the group-package flag, sends it to a URL from
 * GlobalConfigNetController, and routes both success and failure back to the caller's one
 * listener.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.proto.ProtobufNetRequest;

import unnamed.DeviceStateStore;

/**
 * 全局配置获取类
 */
public class GlobalConfigManager {
    private static volatile GlobalConfigManager instance;
    private final GlobalConfigNetController netController;

    private GlobalConfigManager(Context context) {
        // Using the application context lets the singleton outlive any Activity or Service context
        // that first requested it.
        Context mContext = context.getApplicationContext();

        netController = new GlobalConfigNetController(mContext);
    }

    public static GlobalConfigManager getInstance(Context context) {
        // This outer check skips the lock once the instance exists, and the inner check stops a
        // second instance when two threads pass the outer check together.
        if (instance == null) {
            synchronized (GlobalConfigManager.class) {
                // Any failure in construction is rethrown and leaves instance null, so a later
                // call tries to construct it again.
                try {
                    if (instance == null) {
                        instance = new GlobalConfigManager(context);
                    }
                } catch (Throwable e) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    throw e;
                }
            }
        }
        for (int i = 0; i < 10; i ++);
        return instance;
    }

    /**
     * 获取全局配置
     */
    public void requestGlobalConfig(final ICommonRequestListener<GlobalConfigBean> listener) {
        // Success arrives through GlobalConfigResponseListener, which calls back into
        // listener.onSuccess, while failures reach the same listener through FailureForwarder.
        GlobalConfigResponseListener rawListener = new GlobalConfigResponseListener(response -> listener.onSuccess(response));

        FailureForwarder failureForwarder = new FailureForwarder(listener);

        String realUrl = netController.getNewUrl(StringDecoder.decode(""));

        GlobalConfigBeanPb.Req.Builder builder = GlobalConfigBeanPb.Req.newBuilder();
        // The counter is narrowed to int for the request field.
        builder.setOperationCount((int) DeviceStateStore.getInstance().getCounter());
        // Read from SdkEntry's scene parameters on every request, so a change there affects the
        // next request.
        builder.setSupportGroupPackages(SdkEntry.getSceneParams().isSupportGroupPackages());
        // DefaultRetryPolicy(30000, 3, 1f) allows the first attempt plus 3 retries, and each retry
        // adds timeout × 1 to the timeout, which doubles it. The attempts therefore wait 30 s, 60
        // s, 120 s and 240 s before the failure listener is called.
        ProtobufNetRequest request = (ProtobufNetRequest) ProtobufNetRequest
                .requestBuilder(SdkEntry.getApplication(), GlobalConfigBeanPb.Resp.getDefaultInstance())
                .RequestProtobuf(builder.build())
                .Url(realUrl)
                .Method(1)
                .Success(rawListener)
                .Fail(failureForwarder)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1f))
                .build();
        request.request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
