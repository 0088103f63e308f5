// Stand-in for the Umeng share SDK's UMShareAPI: holds the share config, shares nothing.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

    private static final UMShareAPI sInstance = new UMShareAPI();

    private UMShareConfig config;

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }
}
