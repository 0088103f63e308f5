// Stand-in for the Kuaishou ad SDK com.kwad.sdk.api.KsAdSDK: gives its load manager once started.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static KsLoadManager loadManager;
    private static boolean personalRecommend = true;

    public static boolean init(Context context, SdkConfig config) {
        loadManager = new KsLoadManager(context.getApplicationContext());
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }
}
