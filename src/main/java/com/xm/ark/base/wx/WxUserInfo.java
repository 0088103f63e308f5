/*
 * Carries the WeChat profile fields that WxBindManager forwards to the bind request: open id,
 * union id, avatar URL and nickname. It is a plain mutable holder with no checks, so null fields
 * are passed unchanged to WxBindNetController.bindWx.
 */
package com.xm.ark.base.wx;

public class WxUserInfo {

    private String mOpenId;
    private String mUnionId;
    private String mIconUrl;
    private String mNickName;

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getUnionId() {
        return mUnionId;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public void setUnionId(String unionId) {
        mUnionId = unionId;
    }
}
