/*
 * Result of an authorization login. It holds a result code with error text, a nested UserInfo
 * profile, openId and unionId, token fields, a scope, an expiry value and a prior-bind flag.
 * Values are filled one by one through setters, and nothing is checked or derived.
 */
package com.xm.ark.base.beans.wx;

/**
 * 微信授权登录结果
 */
public class WxLoginResult {

    /**
     * An int defaulting to 0; its values are whatever the code filling the result sets.
     */
    private int resultCode;

    private String errMsg;

    /**
     * Null until set, so check it before reading the profile.
     */
    private UserInfo userInfo;

    private String openId;

    private String unionId;

    private String accessToken;

    private String refreshToken;

    private String scope;

    /**
     * An int with no unit fixed in this class, 0 when unset.
     */
    private int expireIn;

    /**
     * Defaults to false when never set.
     */
    private boolean hasBindBefore;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setExpireIn(int expireIn) {
        this.expireIn = expireIn;
    }

    public void setHasBindBefore(boolean hasBindBefore) {
        this.hasBindBefore = hasBindBefore;
    }

    /**
     * 微信用户信息
     */
    public static class UserInfo {

        /**
         * UserInfo is a static nested class, so a profile can be built without a WxLoginResult.
         * Its strings are null and sex is 0 until set.
         */
        private String nickName;

        private String iconUrl;

        private int sex;

        private String city;

        private String country;

        private String province;

        private String language;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }
}
