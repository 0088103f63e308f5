/*
 * Holds one shared result for the ad auto-strategy request and lets other code wait on it.
 * requestStrategy sends a protobuf POST whose URL comes from the network controller's function
 * name. Its success and error listeners update the shared state, report to the caller's listener,
 * then notifyCallbacks passes the outcome to every queued callback. addCallback queues a callback
 * only while no outcome is known; otherwise it answers at once from the stored state, so late
 * callers still get a result.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.pb.AdAutoStrategyProto;
import com.xm.ark.adcore.core.ResultCallback;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 广告自动策略管理类  （ 使用单例模式，保证本地所有类共用一个 ）
 */
public class AdAutoStrategyManager {

    static {
        com.quavafen.callshow.StringDecoder.decode("");
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance and its controller
     * bound to the SdkEntry application are created lazily and only once, under
     * class-initialization locking.
     */
    private static final class SingletonHolder {
        static final AdAutoStrategyManager INSTANCE = new AdAutoStrategyManager();
    }

    public static AdAutoStrategyManager getInstance() {

        AdAutoStrategyManager adAutoStrategyManager ;
        adAutoStrategyManager = SingletonHolder.INSTANCE;
        long l = 67108864;
        if(l > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return adAutoStrategyManager;
    }

    private final AdAutoStrategyNetController netController = new AdAutoStrategyNetController(com.xm.ark.adcore.core.SdkEntry.getApplication());
    private final List<ResultCallback<Boolean>> callbacks = new ArrayList<>();

    // 0: 未请求完成, 1: 请求成功, 2: 请求失败
    private int state = 0;

    /**
     * 添加回调
     */
    public void addCallback(ResultCallback<Boolean> callback) {
        // Once the request has settled, the callback runs right away on the caller's thread
        // instead of being queued.
        if (state == 0) {
            
            synchronized (callbacks) {
                com.quavafen.callshow.StringDecoder.decode("");
                callbacks.add(callback);
            }
            
        } else {
            // Only state 1 counts as success, so a recorded failure (2) answers false.
            Boolean result = state == 1;
            callback.onResult(result);
        }

    }

    /**
     * Uses the same lock as notifyCallbacks, so a callback removed before the response arrives is
     * never called.
     */
    public void removeCallback(ResultCallback<Boolean> callback) {
        
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
        
    }

    /**
     * Becomes true once either network listener has run.
     */
    public boolean hasResult() {
        boolean b = state != 0;

        for (int i = 0; i < 10; i++) {
        }
        return b;
    }

    /**
     * 请求策略信息
     */
    public void requestStrategy(ICommonRequestListener<AutoStrategyConfig> listener) {
        AdAutoStrategyNetController controller = this.netController;
        Response.Listener<AdAutoStrategyProto.AdAutoStrategyResponse> successListener = response -> {
            // Success overwrites any earlier state, so a later success turns a recorded failure
            // into 1.
            state = 1;
            AutoStrategyConfig strategyConfig = AutoStrategyConfig.parseFromProtoBuf(response);
            // The caller's listener receives the parsed config before queued callbacks are told
            // true.
            listener.onSuccess(strategyConfig);
            notifyCallbacks(true);

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        };
        Response.ErrorListener errorListener = error -> {
            listener.onFail(error.getMessage());
            // A failure after an earlier success leaves state at 1, so later addCallback calls
            // still answer true.
            if (state == 0) {
                state = 2;
            }
            notifyCallbacks(false);

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        };
        Objects.requireNonNull(controller);
        String urlAppendStr = com.quavafen.callshow.StringDecoder.decode("");
        // The URL is built from the same pieces that AdAutoStrategyNetController.getNewUrl joins.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), controller.getFunName(), urlAppendStr);
        // The request message is sent with no fields set; Method(1) is a POST, and the default
        // response instance is the template for parsing the reply.
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder builder = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        // POST 请求
        ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(com.xm.ark.adcore.core.SdkEntry.getApplication(),
                AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance()).RequestProtobuf(builder.build())
                .Url(url).Method(1).Success(successListener).Fail(errorListener).build()).request();
    }

    /**
     * Each callback is posted to the UI thread through ResultDispatcher, and the list is then
     * cleared. A queued callback is therefore called at most once, and a later outcome reaches
     * only callbacks queued after this one.
     */
    private void notifyCallbacks(boolean pass) {
        
        synchronized (callbacks) {
            if (callbacks.size() > 0) com.quavafen.callshow.StringDecoder.decode("");
            for (ResultCallback<Boolean> callback : callbacks) {
                ThreadUtils.runInUIThread(new ResultDispatcher(callback, pass));
            }
            callbacks.clear();
        }
        
        long l = 67108864;
        if(l > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
