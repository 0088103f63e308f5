/*
 * Holds user, session and account-binding fields filled by fastjson; Lombok's @Data generates
 * getters, setters, equals, hashCode and toString, and @Keep stops code shrinkers from removing or
 * renaming the members that are read by reflection.
 */
package com.xm.ark.base.beans.wx;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * @desc 微信登录结果
 */
@Keep
@Data
public class WxUserLoginResult {
    private String userId;

    /**
     * 是否绑定微信
     */
    private boolean bindWeixinFlag;

    private String weixinName;

    private String headImgUrl;

    private String winningIdea;

    private String userName;
    private String accessToken;

    private String deviceId;
    private String prdId;

    private String phoneNumber;

    /**
     * Numeric and boolean fields default to 0 or false when the JSON omits them, so a missing
     * value looks the same as a real zero.
     */
    private int sex;

    /**
     * 创建时间
     */
    private long ctime;
    /**
     * 微信openid
     */
    private String weixinOpenId;
    /**
     * 微信unionid
     */
    private String weixinUnionId;
    /**
     * 当前时间
     */
    private long currentTimeStamp;
    /**
     * 阿里平台id
     */
    private String aliUserId;
    /**
     * 是否绑定支付宝
     */
    private boolean bindAliFlag;
    private int mustangUserNum;
    /**
     * 当前ip
     */
    @JSONField(name = "currentIp")
    private String currentIp;
    /**
     * 当前城市
     */
    @JSONField(name = "currentCity")
    private String currentCity;
}
