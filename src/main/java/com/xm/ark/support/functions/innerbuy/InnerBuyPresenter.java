/*
 * Keeps a user's global account state and drives in-app purchase flows, sending network requests
 * through InnerBuyModel and turning the Volley responses into CommonResp errors or typed results.
 * The global user id, bound phone, last sync time and an environment signature are read from one
 * MMKV instance when the presenter is built. They are kept in fields and written back as responses
 * arrive. getGlobalUser compares the current signature with the stored one and clears all cached
 * state when they differ. Order and subscribe responses carry an AES-encrypted payload that is
 * decrypted and handed to the WeChat or Alipay service; those responses also save the returned
 * global user id.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.encode.AESUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

public class InnerBuyPresenter implements FunctionInnerBuy {

    public static final int DEFAULT_CODE = 0;
    Application application;
    /**
     * 用户ID，动态从外部设置
     */
    private String userId;

    /**
     * 全局用户id
     */
    private long globalUserId;
    /**
     * 同步时间
     */
    private long lastSyncTime;
    /**
     * 已绑定的手机号
     */
    private String phone;
    /**
     * 最后一次用户信息缓存标志
     */
    private String lastSignature;

    /**
     * Name of the MMKV instance that holds the cached user state; the four keys below index
     * entries inside it.
     */
    private static final String CACHE_ID = StringDecoder.decode("");
    private static final String USER_ID_KEY = StringDecoder.decode("");
    private static final String USER_PHONE = StringDecoder.decode("");
    private static final String LAST_SYNC_TIME = StringDecoder.decode("");
    private static final String SIGNATURE_KEY = StringDecoder.decode("");

    private InnerBuyModel model;

    public InnerBuyPresenter(Application application) {
        this.application = application;
        // Loads the cached user state in the constructor so later calls can answer from memory
        // without a request.
        model = new InnerBuyModel(application);

        MMKV mmkv = MMKVUtils.mmkvWithID(CACHE_ID);
        globalUserId = mmkv.decodeLong(USER_ID_KEY, 0L);
        lastSyncTime = mmkv.decodeLong(LAST_SYNC_TIME);
        phone = mmkv.decodeString(USER_PHONE, "");
        lastSignature = mmkv.decodeString(SIGNATURE_KEY);
    }

    /**
     * Updates the in-memory id and persists it together with a fresh signature, so a later
     * signature check sees the environment in which this id was obtained.
     */
    private void saveGlobalUserId(long userID) {
        globalUserId = userID;


        MMKV mmkv = MMKVUtils.mmkvWithID(CACHE_ID);
        mmkv.encode(USER_ID_KEY, userID);
        //储存信息对比data
        mmkv.encode(SIGNATURE_KEY, buildSignature());
    }


    private String buildSignature() {
        // Joins a field of the common request header JSON, the product id and the scene net mode
        // into one string; a change in any of the three makes getGlobalUser treat the cached user
        // as stale.
        String signature = ErrorFormatter.format(NetSeverUtils.getPheadJson(application).optString(StringDecoder.decode(""))).append(SdkEntry.getPrdid()).append(SdkEntry.getSceneParams().getNetMode()).toString();
        return signature;
    }

    /**
     * 绑定手机号到用户模型
     *
     * @param phone 手机号
     */
    @Override
    public void bindPhoneToGlobalUser(String phone, CallBackListener<String> listener, CallBackErrorListener errorListener) {

        // An empty or null phone fails with code -1 before any request; this branch checks
        // errorListener for null, the others call the listeners directly.
        if (TextUtils.isEmpty(phone)) {
            if (errorListener != null) {
                errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            }
            return;
        }

        // A phone already bound locally is answered without a request: the same number counts as
        // success, a different one fails with code 2, the same code the server uses below.
        if (!TextUtils.isEmpty(this.phone)) {
            if (this.phone.equals(phone)) {
                listener.onSuccess(StringDecoder.decode(""));

            } else {
                errorListener.onError(new CommonResp(2, StringDecoder.decode("")));
            }

            return;
        }


        Response.Listener successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Only status 1 stores the phone; 2 and 3 are passed on as their own codes and any
                // other value, including a missing field read as 0, becomes code 0.
                int statusCode = response.optInt(StringDecoder.decode(""));

                //当statusCode为1的时候，就将手机号储存到本地缓存
                if (statusCode == 1) { //绑定成功
                    InnerBuyPresenter.this.phone = phone;
                    //顺带缓存手机号码
                    MMKVUtils.mmkvWithID(CACHE_ID).encode(USER_PHONE, phone);
                    listener.onSuccess(StringDecoder.decode(""));
                } else if (statusCode == 2) {
                    errorListener.onError(new CommonResp(2, StringDecoder.decode("")));
                } else if (statusCode == 3) {
                    errorListener.onError(new CommonResp(3, StringDecoder.decode("")));
                } else {
                    errorListener.onError(new CommonResp(0, StringDecoder.decode("")));
                }

            }
        };

        Response.ErrorListener errListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures are reported as code 500 carrying the Volley error message,
                // which may be null.
                errorListener.onError(new CommonResp(500, error.getMessage()));
            }
        };


        model.bindPhoneToGlobalUser(phone, successListener, errListener);
    }

    /**
     * 获取用户模型
     */
    @Override
    public void getGlobalUser(CallBackListener<GlobalUser> listener) {
        //如果最后一次签名和当前的签名发生改变，需要清空本地用户信息和缓存
        if (!TextUtils.isEmpty(lastSignature) && !buildSignature().equals(lastSignature)) {
            MMKVUtils.mmkvWithID(CACHE_ID).clearAll();
            globalUserId = 0;
            phone = "";
            lastSyncTime = 0;
        }

        // A known positive id is returned at once with the cached phone and no request is made.
        if (globalUserId > 0) {
            GlobalUser globalUser = new GlobalUser();
            globalUser.setUserId(globalUserId);
            globalUser.setPhone(phone);
            listener.onSuccess(globalUser);
            return;
        }

        // If a fetch already finished today the cached result is returned even when its id is 0,
        // which limits unknown users to one request per calendar day; for example, a sync at 09:00
        // serves every call until midnight.
        if (lastSyncTime > 0 && TimeCompat.isSameDay(System.currentTimeMillis(), lastSyncTime)) {
            GlobalUser globalUser = new GlobalUser();
            globalUser.setUserId(globalUserId);
            globalUser.setPhone(phone);
            listener.onSuccess(globalUser);
            return;
        }

        Response.Listener successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                String phone = response.optString(StringDecoder.decode(""));
                long userId = response.optLong(StringDecoder.decode(""));

                // A specific marker value for the phone is stored as an empty string, so callers
                // see "no phone bound" instead of the marker.
                if (StringDecoder.decode("").equals(phone)) {
                    phone = "";
                }

                GlobalUser globalUser = new GlobalUser();
                globalUser.setUserId(userId);
                globalUser.setPhone(phone);

                // Memory and storage are updated together here, keeping id, phone, sync time and
                // signature consistent for the next call.
                globalUserId = userId;
                InnerBuyPresenter.this.phone = phone;

                lastSyncTime = System.currentTimeMillis();

                MMKV mmkv = MMKVUtils.mmkvWithID(CACHE_ID);
                mmkv.encode(USER_ID_KEY, userId);
                //顺带缓存手机号码
                mmkv.encode(USER_PHONE, phone);
                mmkv.encode(LAST_SYNC_TIME, lastSyncTime);

                String signature = buildSignature();
                mmkv.encode(SIGNATURE_KEY, signature);

                listener.onSuccess(globalUser);
            }
        };

        Response.ErrorListener errListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure is reported as a success with id 0 and empty phone, so the
                // caller never gets an error; lastSyncTime is left unchanged, so the next call
                // tries the request again.
                GlobalUser globalUser = new GlobalUser();
                globalUser.setUserId(0);
                globalUser.setPhone("");
                listener.onSuccess(globalUser);
            }
        };

        model.getGlobalUser(successListener, errListener);


    }


    @Override
    public String getUserId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userId;
    }

    @Override
    public void queryCommodityList(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        model.queryCommodityList(userId, new BuySuccessListener(listener, errorListener), new BuyErrorRelayFour(errorListener));
    }

    @Override
    public void orderWithCommodity(Activity activity, int payType, OrderConfig orderConfig, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {

        //如果没有支持的支付方式，回调支付失败方法
        if (payType != 0 && payType != 1 && payType != 2) {
            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            return;
        }
        //如果是自动，动态设置为微信
        if (payType == 0) {
            // 0 means automatic and is mapped to 1, so a payType of 0 follows the WeChat branch
            // and is sent to the model as 1.
            payType = 1;
        }

        // Copied to an effectively final local so the anonymous callbacks can capture it.
        int finalPayType = payType;
        Response.Listener successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                if (response == null) {
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                    return;
                }

                String orderId = response.optString(StringDecoder.decode(""));
                String resInfo = response.optString(StringDecoder.decode(""));
                long userId = response.optLong(StringDecoder.decode(""));

                //保存用户id
                saveGlobalUserId(userId);

                try {
                    //AES解密
                    resInfo = AESUtils.decrypt(resInfo);
                    switch (finalPayType) {
                        case 1:

                            // WeChat payment is started with the Application context, while Alipay
                            // below is given the caller's Activity.
                            ModuleService.getService(IWeChatService.class)
                                    //微信支付
                                    .pay(application, resInfo, new IWXPayCallBack() {
                                        @Override
                                        public void payFail(int code, String message) {
                                            errorListener.onError(new CommonResp(code, message));
                                            trackOrderEvent(orderId, finalPayType, code, message);
                                        }

                                        @Override
                                        public void paySuccess() {
                                            OrderResult orderResult = new OrderResult();
                                            orderResult.setOrderId(orderId);
                                            listener.onSuccess(orderResult);
                                            // Status 200 with an empty result marks a successful
                                            // payment in the tracked event; failures track the
                                            // SDK's own code and message.
                                            trackOrderEvent(orderId, finalPayType, 200, "");
                                        }
                                    });
                            break;
                        case 2:

                            ModuleService.getService(IAliSdkService.class)
                                    //支付宝支付
                                    .pay(activity, resInfo, orderId, new IAliPayCallBack() {
                                        @Override
                                        public void payFail(int code, String message) {
                                            errorListener.onError(new CommonResp(code, message));
                                            trackOrderEvent(orderId, finalPayType, code, message);
                                        }

                                        @Override
                                        public void paySuccess() {

                                            OrderResult orderResult = new OrderResult();
                                            orderResult.setOrderId(orderId);
                                            listener.onSuccess(orderResult);
                                            trackOrderEvent(orderId, finalPayType, 200, "");
                                        }
                                    });
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                }
            }
        };

        BuyErrorRelay errListener = new BuyErrorRelay(errorListener);

        model.orderWithCommodity(userId, orderConfig.getCommodityID(), orderConfig.getCommodityNum(), payType, successListener, errListener);

    }

    /**
     * 查询历史订单列表
     */
    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        model.queryOrderHistoryList(userId, new BuySuccessListenerTwo(listener, errorListener), new BuyErrorRelayThree(errorListener));
    }

    /**
     * 查询订单状态
     */
    @Override
    public void queryOrderStatus(String orderId, CallBackListener<OrderStatus> listener, CallBackErrorListener errorListener) {
        Response.Listener successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Parses the whole response with fastjson into OrderStatus; a null result fails
                // with code -1, and Volley errors are converted by CommonResp.dealByVolleyError.
                OrderStatus orderStatus = JSON.parseObject(response.toString(), OrderStatus.class);

                if (orderStatus != null) {
                    listener.onSuccess(orderStatus);
                } else {
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                }
            }
        };
        Response.ErrorListener errListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onError(CommonResp.dealByVolleyError(error));
            }
        };
        model.queryOrderStatus(orderId, successListener, errListener);
    }

    @Override
    public void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {

        // Uses the current top Activity and payType 1, so this overload always pays through
        // WeChat.
        orderWithCommodity(ActivityUtils.getTopActivity(), 1, orderConfig, listener, errorListener);
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {

        // Sends a null user id instead of the stored userId field.
        queryCommodityList(null, listener, errorListener);
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * 使用支付宝进行商品订阅
     */
    @Override
    public void subscribeCommodityByAlipay(OrderConfig orderConfig, CallBackListener<OrderResult> successListener, CallBackErrorListener errorListener) {


        // Fails with code -1 before any request when the required payment app is not installed.
        if (!AppUtils.isAppInstall(application, StringDecoder.decode(""))) {
            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            return;
        }
        Response.Listener requestSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                if (response == null) {
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                    return;
                }

                String resInfo = response.optString(StringDecoder.decode(""));
                String orderId = response.optString(StringDecoder.decode(""));
                long userId = response.optLong(StringDecoder.decode(""));

                //保存用户id
                saveGlobalUserId(userId);

                try {
                    //AES解密
                    resInfo = AESUtils.decrypt(resInfo);

                    // Success is reported as soon as subscribe returns, without waiting for any
                    // result from the Alipay service; only exceptions from decryption or this call
                    // lead to the error path.
                    ModuleService.getService(IAliSdkService.class).subscribe(SdkEntry.getApplication(), resInfo);
                    OrderResult orderResult = new OrderResult();
                    orderResult.setOrderId(orderId);
                    successListener.onSuccess(orderResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                }
            }

        };

        BuyErrorRelayTwo errorRelayListener = new BuyErrorRelayTwo(errorListener);

        // The fixed 2 is the same value orderWithCommodity uses for the Alipay branch.
        model.subscribeWithCommodity(userId, orderConfig.getCommodityID(), 2, requestSuccessListener, errorRelayListener);
    }

    /**
     * Builds the event payload from order id, pay type, status and result; a JSONException is only
     * printed, and the event is still sent with the fields put so far.
     */
    private void trackOrderEvent(String orderId, int payType, int status, String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), orderId);
            jsonObject.put(StringDecoder.decode(""), payType);
            jsonObject.put(StringDecoder.decode(""), status);
            jsonObject.put(StringDecoder.decode(""), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleService.getService(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(""), jsonObject);
    }
}
