// Stand-in for the Umeng share SDK's UMShareConfig.
package com.umeng.socialize;

public class UMShareConfig {

    boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}
