/*
 * Sends coin and withdrawal requests from the ICoinService methods to two network controllers and
 * hands the parsed results back through caller-supplied listeners. Each ICoinService method wraps
 * its request in runIfLoggedIn, so nothing goes out until the user service reports a logged-in
 * WeChat user. Successful response bodies are read with org.json and fastjson and passed to
 * postResult, and Volley failures go to postError; both queue the listener call through
 * ThreadUtils.runInUIThread. Withdrawal applications also check that a WeChat or Ali account is
 * bound, and start that login if it is not, before the apply request is sent.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.loader.cache.StatisticsCache;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

/**
 * One shared instance serves all callers. The two controllers are created once and reused for
 * every request, so this class keeps no per-request state of its own.
 */
public class CoinProvider implements ICoinService {

    /**
     * Built with the application from SdkEntry when the singleton is first created, so SdkEntry
     * must already hold the application before the first getInstance call. Handles the coin
     * endpoints: add, subtract, generate, config and user coin info.
     */
    private final CoinNetController coinNetController = new CoinNetController(SdkEntry.getApplication());
    /**
     * Built the same way as coinNetController. Handles the withdrawal list pages and the two
     * withdraw-apply variants.
     */
    private final WithdrawNetController withdrawNetController = new WithdrawNetController(SdkEntry.getApplication());

    /**
     * Returns the holder's instance. The JVM initialises InnerCoinProvider only on first access
     * and does so once, which makes creation lazy without explicit locking.
     */
    public static CoinProvider getInstance() {
        if(Build.BRAND.equals("noah")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return InnerCoinProvider.instance;
    }

    /**
     * Gate used by every public request method. The runnable runs synchronously on the calling
     * thread when a WeChat user with a non-null id is present. Otherwise it is passed to
     * loginByAdHead. If no IUserService is registered, the runnable is dropped, and neither
     * listener of the caller is ever invoked.
     */
    private void runIfLoggedIn(final Runnable runnable) {
        final IUserService userService = ModuleService.getService(IUserService.class);
        // Because this null check happens before any runnable runs, code inside a gated runnable
        // fetches IUserService again and uses it without a null check.
        if (userService != null) {
            WxUserLoginResult userInfo = userService.getWxUserInfo();
            // A user object without a user id counts as not logged in and takes the login path,
            // the same as a missing user object.
            if (userInfo != null && userInfo.getUserId() != null) {
                runnable.run();
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                // This return keeps the logged-in path from falling through to the code after the
                // if-block.
                return;
            } else {
                // The runnable is wrapped in both a success and an error callback object, so
                // whatever login outcome is reported, the wrapper that owns the runnable receives
                // it.
                userService.loginByAdHead(new RunnableLoginCallback(runnable), new RunnableErrorListener(runnable));
            }
        }
        if(Build.BRAND.equals("noah")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Queues the success listener on the UI thread through ThreadUtils, so the caller never gets a
     * result on the network thread that delivered the response. The result may be null, for
     * example when a parse finds nothing, and it is passed on unchanged.
     */
    final void postResult(final Object result, final CallBackListener callback) {
        // The listener and the result are captured in a SuccessCallbackRunnable here, so the call
        // happens later on the UI thread, not inside this method.
        ThreadUtils.runInUIThread(new SuccessCallbackRunnable(callback, result));
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Sends the WeChat-style withdraw apply request with the amount and coupon id. It does no
     * login or binding check itself, so callers must invoke it only after the login and binding
     * steps in withdrawApplyWithdrawId have passed.
     */
    final void doWithdrawApply(String withdrawAmount, String couponId, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        withdrawNetController.withdrawApplyWithdrawId(
                withdrawAmount,
                couponId,
                jsonObject -> {
                    // When the status field is missing or not numeric, optInt returns -2. A
                    // listener therefore always gets a CommonResp, and -2 marks a body that could
                    // not be read.
                    int code = jsonObject.optInt(StringDecoder.decode(""), -2);
                    // Only the numeric code is carried to the listener. The message argument is
                    // left blank, so callers must decide on the code alone.
                    postResult(new CommonResp(code, ""), listener);
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                },
                error -> {
                    // Network, HTTP and parse failures reported by Volley are forwarded unchanged
                    // to the error listener.
                    postError(error, errorListener);
                    for (int i = 0; i < 10; i++) {
                    }
                });
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Queues the error listener on the UI thread, wrapping the listener and the VolleyError in an
     * ErrorCallbackRunnable. Besides Volley failures, it carries the locally built VolleyErrors
     * used when a WeChat or Ali login does not succeed.
     */
    final void postError(VolleyError error, CallBackErrorListener errorListener) {
        ThreadUtils.runInUIThread(new ErrorCallbackRunnable(errorListener, error));
        if(Build.BRAND.equals("noah")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Same as doWithdrawApply, except that the withdraw type is sent as well, so the server can
     * tell which bound account to pay out to. It is called from the typed withdrawApplyWithdrawId
     * overload.
     */
    final void doWithdrawApplyByType(int withdrawType, String withdrawAmount, String couponId, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        withdrawNetController.withdrawApplyWithdrawId(withdrawType, withdrawAmount, couponId,
                jsonObject -> {
                    // The result is read the same way as in doWithdrawApply: a missing or
                    // non-numeric status field gives code -2.
                    int code = jsonObject.optInt(StringDecoder.decode(""), -2);
                    postResult(new CommonResp(code, ""), listener);
                    if(67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                },
                error -> {
                    postError(error, errorListener);
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                });
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends an add-coin request. When the ad key points to a cached ad statistics entry, the
     * request also carries that ad's details.
     */
    @Override
    public void addCoin(String key, int coin, Double multi, final String adKey, final CallBackListener<OperateCoinInfo> callback, final CallBackErrorListener errorListener) {
        // The cached statistics entry decides which request form is used. This lookup runs before
        // the adKey null check below.
        StatisticsAdBean adBean = StatisticsCache.getInstance().get(adKey);
        // Without an ad key or without a cached entry, the short request is sent with only the
        // key, coin count and multiplier.
        if (adKey == null || adBean == null) {
            runIfLoggedIn(() -> {
                coinNetController.addCoin(key, coin, multi, jsonObject -> {
                            // The operation info is parsed with fastjson from a string field of
                            // the response, then completed from a nested data object if one is
                            // present.
                            OperateCoinInfo operateInfo = JSON.parseObject(jsonObject.optString(StringDecoder.decode("")), OperateCoinInfo.class);
                            JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(""));
                            // Without the nested data object, actualCoin stays at whatever
                            // fastjson parsed.
                            if (data != null) {
                                // When the data object exists but has no numeric value for this
                                // field, actualCoin is set to -1.0. So -1 marks a missing actual
                                // amount, not a real coin change.
                                operateInfo.setActualCoin(data.optDouble(StringDecoder.decode(""), -1));
                            }
                            postResult(operateInfo, callback);
                            if(Math.floorDiv(12, 10) < 0){
                                System.out.println("no, I am going to eat launch");
                            }
                        },
                        error -> {
                            postError(error, errorListener);
                            if(67108864L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        });
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            });
        } else {
            // These five values come from the cached ad entry and are sent with the request. The
            // ad position type is turned into a string and sent as income, so a type of 3 is sent
            // as "3".
            final String positionId = adBean.getPlacementId();
            final String income = String.valueOf(adBean.getAdPositionType());
            double trueEcpm = adBean.getTrueEcpm();
            String adSource = adBean.getSourceId();
            String adPositionId = adBean.getAdPosId();
            // The ad details are captured before runIfLoggedIn. If the request is delayed by a
            // login, it still uses the entry as it was read here, even if the cache changes later.
            runIfLoggedIn(() -> coinNetController.addCoin(key, coin, multi, adKey, trueEcpm, positionId, income, adSource, adPositionId, jsonObject -> {
                        OperateCoinInfo operateInfo = JSON.parseObject(jsonObject.optString(StringDecoder.decode("")), OperateCoinInfo.class);
                        JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(""));
                        if (data != null) {
                            operateInfo.setActualCoin(data.optDouble(StringDecoder.decode(""), -1));
                        }
                        // The result of the ad-linked form reaches the caller the same way as the
                        // short form above.
                        postResult(operateInfo, callback);
                        for (int i = 0; i < 10; i++) {
                        }
                    },
                    error -> {
                        postError(error, errorListener);
                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }));
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Sends a generate-coin request for the key and coin count once the user is logged in. The
     * whole response object is passed to the listener unparsed.
     */
    @Override
    public void generateCoin(String key, int coin, CallBackListener<JSONObject> callback, CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> {
            // generateCoin needs no parsing step here, so the raw response goes straight to
            // postResult.
            coinNetController.generateCoin(key, coin,
                    response -> {
                        postResult(response, callback);
                        if(Build.BRAND.equals("noah")){
                            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    },
                    error -> {
                        postError(error, errorListener);
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    });
            for (int i = 0; i < 10; i++) {
            }
        });
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Fetches the full withdrawal history page for the given date. Only one array field of the
     * response reaches the listener.
     */
    @Override
    public void getAllWithdrawList(String date, CallBackListener<JSONArray> callback, CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> {
            withdrawNetController.pointsAllWithdrawPage(date,
                    jsonObject -> {
                        // optJSONArray returns null when the field is missing or is not an array.
                        // In that case the listener receives null instead of an error.
                        postResult(jsonObject.optJSONArray(StringDecoder.decode("")), callback);
                        if(Build.BRAND.equals("noah")){
                            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    },
                    error -> {
                        postError(error, errorListener);
                        for (int i = 0; i < 10; i++) {
                        }
                    });
            if(Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
        });
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Fetches the coin configuration for one key and maps it to CoinConfig.
     */
    @Override
    public void getCoinConfig(final String key, final CallBackListener<CoinConfig> callback, final CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> {
            coinNetController.getCoinConfig(key,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            // The nested object is turned back into a string so that fastjson can
                            // bind it to CoinConfig. The nested object must be present, because
                            // toString is called on it directly.
                            CoinConfig coinConfig = JSON.parseObject(jsonObject.optJSONObject(StringDecoder.decode("")).toString(), CoinConfig.class);
                            postResult(coinConfig, callback);
                            if(67108864L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            if(67108864L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            postError(error, errorListener);
                            if(Build.BRAND.equals("noah")){
                                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                            if(Build.BRAND.equals("noah")){
                                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                        }
                    });
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        });
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Fetches every coin configuration in one call, with no key argument, and returns them as a
     * list.
     */
    @Override
    public void getCoinConfigList(final CallBackListener<List<CoinConfig>> callback, final CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> {
            coinNetController.getCoinConfigList(
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            // fastjson parses the list from the string form of a response field. A
                            // field that is missing or empty gives whatever parseArray returns for
                            // that input, and that value is passed to the listener as it is.
                            List<CoinConfig> resultList = JSON.parseArray(jsonObject.optString(StringDecoder.decode("")), CoinConfig.class);
                            postResult(resultList, callback);
                            if(67108864L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            if(67108864L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            postError(error, errorListener);
                            if(Build.BRAND.equals("noah")){
                                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                            if(67108864L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    });
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Fetches the user's coin detail records for a date. As with the withdrawal lists, only one
     * array field is returned, and it is null when that field is absent.
     */
    @Override
    public void getUserCoinDetailInfo(String date, CallBackListener<JSONArray> callback, CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> {
            coinNetController.getUserCoinDetailInfo(date,
                    jsonObject -> {
                        // No mapping to beans is done. Callers receive the raw JSONArray and must
                        // read the entries themselves.
                        postResult(jsonObject.optJSONArray(StringDecoder.decode("")), callback);
                        if(Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                    },
                    error -> {
                        postError(error, errorListener);
                        for (int i = 0; i < 10; i++) {
                        }
                    });
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Fetches the user's coin summary for a date and binds it to UserCoinInfo with fastjson.
     */
    @Override
    public void getUserCoinInfo(String date, CallBackListener<UserCoinInfo> callback, CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> {
            coinNetController.getUserCoinInfo(date,
                    jsonObject -> {
                        // Parsing and delivery happen in one step, so the listener gets whatever
                        // fastjson produces from the field's string value.
                        postResult(JSON.parseObject(jsonObject.optString(StringDecoder.decode("")), UserCoinInfo.class), callback);
                        for (int i = 0; i < 10; i++) {
                        }
                    },
                    error -> {
                        postError(error, errorListener);
                        if(Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                    });
            for (int i = 0; i < 10; i++) {
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Same as getAllWithdrawList, but it calls the paged withdraw list endpoint, not the
     * all-withdrawals endpoint.
     */
    @Override
    public void getWithdrawList(String date, CallBackListener<JSONArray> callback, CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> {
            withdrawNetController.pointsWithdrawPage(date,
                    jsonObject -> {
                        // A missing or non-array field gives a null result, not a call to the
                        // error listener.
                        postResult(jsonObject.optJSONArray(StringDecoder.decode("")), callback);
                        for (int i = 0; i < 10; i++) {
                        }
                    },
                    error -> {
                        postError(error, errorListener);
                        if(Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                    });
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        });
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Sends a subtract-coin request for the key, count and multiplier. The response is read the
     * same way as in the short add-coin path, including the -1 default for actualCoin.
     */
    @Override
    public void subtractCoin(String key, int count, Double multi, final CallBackListener<OperateCoinInfo> callback, final CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> {
            coinNetController.subtractCoin(key, count, multi, jsonObject -> {
                        // The local variable shadows the OperateCoinInfo class name. Inside this
                        // lambda, OperateCoinInfo refers to this variable.
                        OperateCoinInfo OperateCoinInfo = JSON.parseObject(jsonObject.optString(StringDecoder.decode("")), OperateCoinInfo.class);
                        JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(""));
                        if (data != null) {
                            OperateCoinInfo.setActualCoin(data.optDouble(StringDecoder.decode(""), -1));
                        }
                        postResult(OperateCoinInfo, callback);
                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    },
                    error -> {
                        postError(error, errorListener);
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    });
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Withdraw apply without a type. It requires a bound WeChat account. If none is bound, it
     * starts WeChat login first and sends the request only if that login succeeds.
     */
    @Override
    public void withdrawApplyWithdrawId(final String cash, final String withdrawId, final CallBackListener<CommonResp> listener, final CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> {
            // Fetching the service again here is safe without a null check: runIfLoggedIn only
            // runs this runnable after it has found a non-null service.
            IUserService userService = ModuleService.getService(IUserService.class);
            if (userService.hasBindWxInfo()) {
                doWithdrawApply(cash, withdrawId, listener, errorListener);
            } else {
                // Login runs asynchronously. Of the three callbacks, only onWxLoginAuthorizeResult
                // moves the withdrawal forward or reports failure.
                SdkEntry.loginWithWeChat(SdkEntry.getApplication(), new IWxCallback() {
                    @Override
                    public void onResp(BaseResp baseResp) {
                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult result) {
                        if(Build.BRAND.equals("noah")){
                            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult loginResult) {
                        // Only a non-null result with code 0 counts as success. A null result or
                        // any other code ends the flow with a locally built error.
                        if (loginResult != null && loginResult.getResultCode() == 0) {
                            doWithdrawApply(cash, withdrawId, listener, errorListener);
                            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("i am a java");
                            }
                        } else {
                            // The error is built here, not received from the network, so the
                            // caller's error listener is the only signal that the authorisation
                            // failed.
                            postError(new VolleyError(StringDecoder.decode("")), errorListener);
                            if(Build.BRAND.equals("noah")){
                                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                        }
                        if(Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });
            }
            if(Build.BRAND.equals("noah")){
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 【提现】接口
     *
     * @param withdrawType      提现类型：1 微信，2 支付宝
     * @param listener          成功回调
     * @param errorListener     失败回调
     */
    @Override
    public void withdrawApplyWithdrawId(final int withdrawType,
                                        final String cash,
                                        final String centPriceRatio,
                                        final CallBackListener<CommonResp> listener,
                                        final CallBackErrorListener errorListener) {
        // Typed withdraw apply. The type chooses the account that must be bound: 1 for WeChat and
        // 2 for Ali. Any other value matches neither branch, so no request is sent and no listener
        // is called.
        runIfLoggedIn(() -> {
            final IUserService userService = ModuleService.getService(IUserService.class);
            // The WeChat branch follows the same bind-or-login steps as the untyped overload, but
            // finishes through doWithdrawApplyByType so the type is sent with the request.
            if (withdrawType == 1) {
                // When an account is already bound, the request is sent immediately, inside the
                // login-gated runnable.
                if (userService.hasBindWxInfo()) {
                    doWithdrawApplyByType(withdrawType, cash, centPriceRatio, listener, errorListener);
                } else {
                    // The login uses the application context, so it does not need a foreground
                    // activity, unlike the Ali branch.
                    SdkEntry.loginWithWeChat(SdkEntry.getApplication(), new IWxCallback() {
                        @Override
                        public void onResp(BaseResp baseResp) {
                            if(67108864L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void loginCallback(WxUserLoginResult result) {
                            if(67108864L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onWxLoginAuthorizeResult(WxLoginResult loginResult) {
                            // As in the untyped overload, only a non-null result with code 0 lets
                            // the withdrawal continue.
                            if (loginResult != null && loginResult.getResultCode() == 0) {
                                doWithdrawApplyByType(withdrawType, cash, centPriceRatio, listener, errorListener);
                                if(Math.floorDiv(12, 10) < 0){
                                    System.out.println("no, I am going to eat launch");
                                }
                            } else {
                                postError(new VolleyError(StringDecoder.decode("")), errorListener);
                                if(Build.BRAND.equals("noah")){
                                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                        System.out.println("code to eat roast chicken");
                                    }
                                }
                            }
                            if(Math.floorDiv(12, 10) < 0){
                                System.out.println("no, I am going to eat launch");
                            }
                        }
                    });
                }
            } else if (withdrawType == 2) {
                // An Ali binding is checked separately from the WeChat binding. A user bound only
                // to WeChat still has to log in with Ali here.
                if (userService.hasBindAliInfo()) {
                    doWithdrawApplyByType(withdrawType, cash, centPriceRatio, listener, errorListener);
                } else {
                    // The Ali login needs a visible activity. When there is none, the caller gets
                    // an error at once and no login is tried.
                    if (ActivityUtils.getTopActivity() == null) {
                        postError(new VolleyError(StringDecoder.decode("")), errorListener);
                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        // The return leaves only this runnable, so the steps after the branches
                        // are skipped for this call.
                        return;
                    }
                    // The top activity is looked up again here. The check above and this call must
                    // both find an activity for the login to start.
                    SdkEntry.loginWithAli(ActivityUtils.getTopActivity(), new IAliCallback() {
                        @Override
                        public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                            // A successful Ali login sends the typed request straight away. The
                            // login result itself is not used.
                            doWithdrawApplyByType(withdrawType, cash, centPriceRatio, listener, errorListener);
                            if(Math.floorDiv(12, 10) < 0){
                                System.out.println("no, I am going to eat launch");
                            }
                            if(Build.BRAND.equals("noah")){
                                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                        }

                        @Override
                        public void onLoginFailure(String errorMsg) {
                            // The message passed to the caller is built by ErrorFormatter from a
                            // fixed template and the platform's error text, so callers can show
                            // the failure reason.
                            postError(new VolleyError(ErrorFormatter.buildMessage("yoqk152i0qSf3Zap0Jyu3ZCB2I2I3omo", new StringBuilder(), errorMsg)), errorListener);
                            if(Build.BRAND.equals("noah")){
                                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                            for (int i = 0; i < 10; i++) {
                            }
                        }
                    });
                }
            }
            if(Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
        });
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Holder for the singleton. Its static field is created only when getInstance first reads it.
     */
    private static class InnerCoinProvider {
        private static final CoinProvider instance = new CoinProvider();
    }
}
