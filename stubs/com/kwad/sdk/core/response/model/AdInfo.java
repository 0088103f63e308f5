// Stand-in for the Kuaishou ad SDK com.kwad.sdk.core.response.model.AdInfo: the data a loaded ad carries.
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public String appName;
        public String adDescription;
        public String appPackageName;
        public String corporationName;
        public String productName;
    }
}
