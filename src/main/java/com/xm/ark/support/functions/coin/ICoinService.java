/*
 * Coin and withdrawal operations that report through callbacks: results go to a CallBackListener
 * typed to the response, failures to a CallBackErrorListener. Coin changes are keyed by a config
 * key with an optional multiplier, and most queries take a date string. Withdrawals come in two
 * forms, by withdraw id or by withdraw type with a cash amount and price ratio.
 */
package com.xm.ark.support.functions.coin;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 果币与提现能力
 */
public interface ICoinService {
    /**
     * multi is a boxed Double, so null is a possible argument.
     */
    void addCoin(String key, int coin, Double multi, String adKey, CallBackListener<OperateCoinInfo> callback, CallBackErrorListener errorListener);

    void generateCoin(String key, int coin, CallBackListener<JSONObject> callback, CallBackErrorListener errorListener);

    void getAllWithdrawList(String date, CallBackListener<JSONArray> callback, CallBackErrorListener errorListener);

    void getCoinConfig(String key, CallBackListener<CoinConfig> callback, CallBackErrorListener errorListener);

    void getCoinConfigList(CallBackListener<List<CoinConfig>> callback, CallBackErrorListener errorListener);

    void getUserCoinDetailInfo(String date, CallBackListener<JSONArray> callback, CallBackErrorListener errorListener);

    void getUserCoinInfo(String date, CallBackListener<UserCoinInfo> callback, CallBackErrorListener errorListener);

    void getWithdrawList(String date, CallBackListener<JSONArray> callback, CallBackErrorListener errorListener);

    void subtractCoin(String key, int count, Double multi, CallBackListener<OperateCoinInfo> callback, CallBackErrorListener errorListener);

    /**
     * Two overloads share this name: this one takes a withdraw id, the other a withdraw type and
     * price ratio.
     */
    void withdrawApplyWithdrawId(String cash, String withdrawId, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener);

    void withdrawApplyWithdrawId(int withdrawType, String cash, String centPriceRatio, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener);
}
