/*
 * Declares user-account operations: binding checks for Alipay, WeChat and integral-wall accounts,
 * coin changes, WeChat login and binding, user-info queries, and attribution times. Most results
 * are reported through Volley Response listeners or the nested IAddCoinCallback. EmptyService, a
 * BaseModuleService, returns negative results: the binding checks return false, the time getters
 * return 0 and getWxUserInfo returns null. queryUserInfo, addCoin, loginByAdHead,
 * getUserInfoFromNet and both bindWeChatInfoToAccount overloads report failure at once, on the
 * calling thread, through their failure path. The rest, including bindUuidFormAid and
 * updateUserCdid, return without calling any listener.
 */
package com.xm.ark.base.services;

import android.os.Build;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;

import org.json.JSONObject;

/**
 * 用户相关接口
 */
@Keep
public interface IUserService extends IModuleService {
    /**
     * 是否绑定了阿里账号
     *
     * @return boolean
     */
    boolean hasBindAliInfo();

    /**
     * 是否绑定了微信号
     *
     * @return boolean
     */
    boolean hasBindWxInfo();

    /**
     * 是否绑定了积分墙账号
     *
     * @return boolean
     */
    boolean hasBindIntegralWallInfo();

    /**
     * Takes an aliCode and returns nothing, so callers get no confirmation that it was saved.
     */
    void saveAliInfoToAccount(String aliCode);

    /**
     * 获取用户信息
     */
    void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /**
     * Result callback for addCoin: onSuccess receives a UserInfoBean and onFail a message string.
     * EmptyService only ever calls onFail.
     */
    interface IAddCoinCallback {
        void onSuccess(UserInfoBean userInfoBean);

        void onFail(String error);
    }
    /**
     * 增加金币
     *
     * @param title       说明文字
     * @param sortAction  出入账类型
     * @param removeCoins 金币
     * @param callback    结果回调
     */
    void addCoin(int sortAction, int removeCoins, String title, IAddCoinCallback callback);

    /**
     * 扣减金币
     */
    void subtractCoin(int sortAction, int removeCoins, String title);

    /**
     * 微信登录成功后，绑定账号
     *
     * @param result         {@link WxLoginResult}
     * @param loginCallback  登录回调
     * @param errorListener  错误回调
     */
    void bindWeChatInfoToAccount(WxLoginResult result, Response.Listener<WxUserLoginResult> loginCallback, Response.ErrorListener errorListener);

    /**
     * 获取微信用户信息
     *
     * @return {@link WxUserLoginResult}
     */
    WxUserLoginResult getWxUserInfo();
    /**
     * 广告头登录接口
     */
    void loginByAdHead(Response.Listener<WxUserLoginResult> loginCallback, Response.ErrorListener errorListener);

    /**
     * 绑定 uuid
     * @param listener  结果回调
     * @param errorListener 错误回调
     */
    void bindUuidFormAid(String uuid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * 更新用户的cdid
     * @param cdid cdid
     * @param listner 监听器
     */
    void updateUserCdid(String cdid, Response.Listener<JSONObject> listner, Response.ErrorListener errorListener);

    /**
     * 查询用户详情接口
     *
     * @param listener
     */
    void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener);

    /**
     * 保存用户第二次归因时间
     * @param timestamp
     */
    void saveUserSecondAttributionTime(long timestamp);

    /**
     * 获取用户归因时间
     */
    long getUserAttributionTime();

    /**
     * Returns a long time value; EmptyService returns 0.
     */
    long getUserInfoCTime();


    /**
     * Takes the four WeChat fields directly and offers no callback, so success cannot be observed
     * by the caller.
     */
    void bindWeChat(String openId, String unionId, String weChatName, String weChatAvatarUrl);

    /**
     * Overload that answers through a single listener with a WxBindResult carrying a success flag,
     * code and message, instead of using a separate error listener.
     */
    void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener);
    /***空实现***/
    @Keep
    final class EmptyService extends BaseModuleService implements IUserService {
        /**
         * Failure text used by the error-reporting methods below. It is wrapped in VolleyError for
         * Volley listeners and passed as-is to onFail. The WxUserInfo bind sets its own decoded
         * message instead.
         */
        private static final String COMMON_ERROR = StringDecoder.decode("");


        @Override
        public boolean hasBindAliInfo() {
            long time = System.currentTimeMillis();
            if(time<(long)Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return false;
        }

        @Override
        public boolean hasBindWxInfo() {
            int floorDiv = Math.floorDiv(12,10);
            if(floorDiv<0){
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        @Override
        public boolean hasBindIntegralWallInfo() {
            long time = System.currentTimeMillis();
            long nanos = 67108864L;
            if (nanos>time) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        @Override
        public void saveAliInfoToAccount(String aliCode) {
            String brand = Build.BRAND;
            long time = System.currentTimeMillis();
            if(brand.equals("noah")&&time<(long)Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
            // The error fires synchronously before the method returns, and listener is never
            // called. Callers must not assume callbacks arrive later.
            if (null != errorListener) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
            String brand = Build.BRAND;
            long time = System.currentTimeMillis();
            if(brand.equals("noah")&&time<(long)Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void addCoin(int sortAction, int removeCoins, String title, IAddCoinCallback callback) {
            // onFail runs on the caller's thread, and removeCoins is not applied to any balance.
            if (null != callback) callback.onFail(COMMON_ERROR);
            int floorDiv = Math.floorDiv(12,10);
            if(floorDiv<0){
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void subtractCoin(int sortAction, int removeCoins, String title) {
            long time = System.currentTimeMillis();
            long nanos = 67108864L;
            if (nanos>time) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void bindWeChatInfoToAccount(WxLoginResult result, Response.Listener<WxUserLoginResult> loginCallback, Response.ErrorListener errorListener) {
            // The WxLoginResult is not bound. loginCallback never runs; only errorListener is
            // called, when it is non-null.
            if (null != errorListener) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
            long time = System.currentTimeMillis();
            long nanos = 67108864L;
            if (nanos>time) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public WxUserLoginResult getWxUserInfo() {
            int floorDiv = Math.floorDiv(12,10);
            if(floorDiv<0){
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        @Override
        public void loginByAdHead(Response.Listener<WxUserLoginResult> loginCallback, Response.ErrorListener errorListener) {
            // Fails immediately through errorListener; loginCallback never runs.
            if (null != errorListener) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
            long time = System.currentTimeMillis();
            long nanos = 67108864L;
            if (nanos>time) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void bindUuidFormAid(String uuid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            long time = System.currentTimeMillis();
            if(time<(long)Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }

        @Override
        public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener) {
            // Reports failure straight away through onFail with COMMON_ERROR when listener is
            // non-null.
            if (null != listener) {
                listener.onFail(COMMON_ERROR);
            }
            String brand = Build.BRAND;
            long time = System.currentTimeMillis();
            if(brand.equals("noah")&&time<(long)Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void updateUserCdid(String cdid, Response.Listener<JSONObject> listner, Response.ErrorListener errorListener) {
            String brand = Build.BRAND;
            long time = System.currentTimeMillis();
            if(brand.equals("noah")&&time<(long)Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener) {
            // Reports failure through the success channel: onResponse receives a WxBindResult with
            // success false and code -1. Callers must check the flag and code, not just that
            // onResponse ran.
            if(listener!=null){
                WxBindResult wxBindResult = new WxBindResult();
                wxBindResult.setSuccess(false);
                wxBindResult.setCode(-1);
                wxBindResult.setMsg(StringDecoder.decode(""));
                listener.onResponse(wxBindResult);
            }
            long time = System.currentTimeMillis();
            long nanos = 67108864L;
            if (nanos>time) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public long getUserAttributionTime() {
            for (int i = 10; i < 20; i++) {
            }
            return 0;
        }

        @Override
        public void saveUserSecondAttributionTime(long timestamp) {
            long time = System.currentTimeMillis();
            long nanos = 67108864L;
            if (nanos>time) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


        @Override
        public void bindWeChat(String openId, String unionId, String weChatName, String weChatAvatarUrl) {
            long time = System.currentTimeMillis();
            long nanos = 67108864L;
            if (nanos>time) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public long getUserInfoCTime() {
            for (int i = 10; i < 20; i++) {
			}
            return 0;
        }
    }
}
