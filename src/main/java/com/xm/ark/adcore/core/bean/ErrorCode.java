/*
 * Collects shared error codes and messages for showing, loading and configuring ads as constants.
 * The int codes describe show errors, and the string messages are produced by StringDecoder.decode
 * when the class initializes. The class is marked @Keep.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

@Keep
public class ErrorCode {

    /**
     * This is the only negative code and stands for a show failure with no more specific reason.
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_UNKNOWN_ERROR = -500;
    /**
     * 广告已经展示
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_HAS_SHOW = 503;
    /**
     * 广告正在加载中
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    @Keep
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;

    /**
     * The string constants come from a method call, so they are not compile-time constants:
     * callers read them at run time, and their values are fixed once the class has initialized.
     */
    @Keep
    public static final String SCENEAD_AD_REWARD_FAILED = com.quavafen.callshow.StringDecoder.decode("");

    @Keep
    public static final String SCENEAD_AD_SHOW_IS_HAS_SHOW_MSG = com.quavafen.callshow.StringDecoder.decode("");

    public static final String SCENEAD_AD_SHOW_IS_HAS_EXPIRED_MSG = com.quavafen.callshow.StringDecoder.decode("");

    @Keep
    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG = com.quavafen.callshow.StringDecoder.decode("");

    @Keep
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG = com.quavafen.callshow.StringDecoder.decode("");

    // 上报超时信息
    @Keep
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG_UPLOAD = com.quavafen.callshow.StringDecoder.decode("");

    /**
     * The timeout and all-fail messages each have a separate _UPLOAD variant.
     */
    @Keep
    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG_UPLOAD = com.quavafen.callshow.StringDecoder.decode("");

    public static final String SCENEAD_AD_CONTAINER_ERROR = com.quavafen.callshow.StringDecoder.decode("");

    public static final String SCENEAD_AD_DESTROY_ERROR = com.quavafen.callshow.StringDecoder.decode("");

    public static final String SCENEAD_AD_TOKEN_EMPTY = com.quavafen.callshow.StringDecoder.decode("");

    public static final String SCENEAD_AD_S2S_PRICE_TIMEOUT = com.quavafen.callshow.StringDecoder.decode("");

    public static final String SCENEAD_AD_S2S_API_ERROR = com.quavafen.callshow.StringDecoder.decode("");

    public static final String SCENEAD_AD_S2S_PARES_FAIL = com.quavafen.callshow.StringDecoder.decode("");

    public static final String SCENEAD_AD_CONFIG_TIMEOUT = com.quavafen.callshow.StringDecoder.decode("");

    public static final String SCENEAD_AD_CONFIG_EMPTY = com.quavafen.callshow.StringDecoder.decode("");

    public static final String SCENEAD_AD_WTF_GROUP_ERROR = com.quavafen.callshow.StringDecoder.decode("");

    public static final String SCENEAD_AD_CONFIG_EMPTY_ERROR = com.quavafen.callshow.StringDecoder.decode("");
}
