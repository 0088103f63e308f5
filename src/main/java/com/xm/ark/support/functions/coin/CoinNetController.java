/*
 * Client for the coin service's POST endpoints: listing and looking up coin configs, generating,
 * adding and subtracting coins, and reading user coin info. Each method resolves a path with
 * getUrl, builds a JSON body and sends it with the caller's Volley listeners. The add and subtract
 * calls put their fields in an inner JSON object, encrypt its text with AESUtils and send only the
 * cipher text, through SecurityNetRequest instead of the inherited builder. Every method catches
 * exceptions while building, prints the stack trace and returns without calling either listener.
 */
package com.xm.ark.support.functions.coin;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class CoinNetController extends BaseNetController {


    /**
     * Protected, so only this package and subclasses can create it.
     */
    protected CoinNetController(Context context) {
        super(context);
    }

    /**
     * Supplies the function name that BaseNetController requires of each subclass.
     */
    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }


    /**
     * The seed mixes wall-clock time with a random UUID hash, so two controllers created in the
     * same millisecond are unlikely to start from the same value.
     */
    private long nonceSeed = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    /**
     * Adds the current System.nanoTime() to the seed, stores the sum as the new seed and returns
     * it. For example, seed 1000 with nanoTime 50 returns 1050, and 1050 becomes the next seed.
     */
    private long nextNonce() {
        long nonce = nonceSeed += System.nanoTime();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return nonce;
    }

    /**
     * 获取所有金币功能配置列表
     */
    public void getCoinConfigList(Response.Listener<JSONObject> success,
                                  Response.ErrorListener fail) {
        // The body is an empty JSON object because the list request takes no parameters.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            requestBuilder().Url(url)
                    .Json(requestJson)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取某类金币功能配置
     *
     * @param coinKey key
     */
    public void getCoinConfig(String coinKey,
                              Response.Listener<JSONObject> success,
                              Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            // With org.json, a null coinKey removes the key instead of storing null, so the
            // request goes out with an empty body.
            requestJson.put(StringDecoder.decode(""), coinKey);
            requestBuilder().Url(url)
                    .Json(requestJson)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }


    /**
     * 上传获得金币数量
     *
     * @param codeId 代码位ID
     * @param coins  金币数量
     */
    public void generateCoin(String codeId, int coins, Response.Listener<JSONObject> success,
                             Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            // The body holds coins and codeId as two plain, unencrypted fields.
            requestJson.put(StringDecoder.decode(""), coins);
            requestJson.put(StringDecoder.decode(""), codeId);
            requestBuilder().Url(url)
                    .Json(requestJson)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Converts the double's exact binary value, not its printed form, then rounds half up to three
     * decimals. 1.25 is exact and becomes 1.250. 1.0005 is stored just below that value, so it
     * becomes 1.000. NaN or infinity makes the BigDecimal constructor throw NumberFormatException,
     * which the addCoin and subtractCoin catch blocks absorb.
     */
    public BigDecimal roundHalfUpCoin(double coin) {

        BigDecimal bigDecimal = new BigDecimal(coin).setScale(3, BigDecimal.ROUND_HALF_UP);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bigDecimal;
    }

    /**
     * 上传获得金币数量
     */
    public void addCoin(String addId, int coins, Double rateCoin, Response.Listener<JSONObject> success,
                        Response.ErrorListener fail) {
        // The fields go into an inner object: coins, the rounded rateCoin when present, addId and
        // a fresh nonce. Only the AES cipher text of that object's JSON string goes into the outer
        // body.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            JSONObject item = new JSONObject();
            item.put(StringDecoder.decode(""), coins);
            // rateCoin is optional: when it is null the key is left out. When present it is sent
            // as a three-decimal string such as 1.250, not as a number.
            if (rateCoin != null) {
                item.put(StringDecoder.decode(""),
                        roundHalfUpCoin(rateCoin).toString());
            }
            item.put(StringDecoder.decode(""), addId);
            // A new nonce for each request makes two calls with the same coins and addId produce
            // different plaintext before encryption.
            item.put(StringDecoder.decode(""), nextNonce());
            StringDecoder.decode("");
            StringDecoder.decode("");
            item.toString();
            String encrypt = AESUtils.encrypt(item.toString());
            requestJson.put(StringDecoder.decode(""), encrypt);

            // Sent through SecurityNetRequest with mContext, not through the inherited
            // requestBuilder.
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(requestJson)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    /**
     * 上传获得金币数量
     */
    public void addCoin(String codeId, int coins, Double rateCoin, String adCodeId, Double rateCoinAd, String adUnitId,
                        String addId, String dialogFrom, String activityFrom,
                        Response.Listener<JSONObject> success,
                        Response.ErrorListener fail) {
        // Same encrypted scheme with more fields: adCodeId, rateCoinAd, dialogFrom, adUnitId,
        // activityFrom, addId and codeId are added to coins, rateCoin and the nonce.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            JSONObject item = new JSONObject();
            item.put(StringDecoder.decode(""), coins);
            if (rateCoin != null) {
                item.put(StringDecoder.decode(""),
                        roundHalfUpCoin(rateCoin).toString());
            }
            // These string fields are put without null checks. With org.json a null value removes
            // the key, so a missing string simply drops out of the inner object.
            item.put(StringDecoder.decode(""), adCodeId);
            if (rateCoinAd != null) {
                // Unlike rateCoin, rateCoinAd is sent as a raw double, with no rounding.
                item.put(StringDecoder.decode(""), rateCoinAd.doubleValue());
            }
            item.put(StringDecoder.decode(""), dialogFrom);
            item.put(StringDecoder.decode(""), adUnitId);
            item.put(StringDecoder.decode(""), activityFrom);
            item.put(StringDecoder.decode(""), addId);
            item.put(StringDecoder.decode(""), codeId);
            item.put(StringDecoder.decode(""), nextNonce());
            StringDecoder.decode("");
            StringDecoder.decode("");
            item.toString();
            String encrypt =
                    AESUtils.encrypt(item.toString());
            requestJson.put(StringDecoder.decode(""), encrypt);

            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(requestJson)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 上传扣掉金币数量
     */
    public void subtractCoin(String addId, int coins, Double rateCoin, Response.Listener<JSONObject> success,
                             Response.ErrorListener fail) {
        // Same inner-object and encryption scheme as the three-argument addCoin, but sent to its
        // own path. coins is put exactly as passed, with no sign change.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            JSONObject item = new JSONObject();
            item.put(StringDecoder.decode(""), coins);
            if (rateCoin != null) {
                item.put(StringDecoder.decode(""),
                        roundHalfUpCoin(rateCoin).toString());
            }
            item.put(StringDecoder.decode(""), addId);
            item.put(StringDecoder.decode(""), nextNonce());
            String encrypt =
                    AESUtils.encrypt(item.toString());
            requestJson.put(StringDecoder.decode(""), encrypt);

            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(requestJson)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * 获取用户金币信息
     */
    public void getUserCoinInfo(String codeId,
                                Response.Listener<JSONObject> success,
                                Response.ErrorListener fail) {
        // The codeId body is not encrypted, yet it is still sent through SecurityNetRequest like
        // the coin updates.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put(StringDecoder.decode(""), codeId);

            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(requestJson)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * 获取用户金币详细信息
     */
    public void getUserCoinDetailInfo(String codeId,
                                      Response.Listener<JSONObject> success,
                                      Response.ErrorListener fail) {
        // Same body as getUserCoinInfo, but sent through the inherited requestBuilder instead of
        // SecurityNetRequest.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put(StringDecoder.decode(""), codeId);

            requestBuilder().Url(url)
                    .Json(requestJson)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
