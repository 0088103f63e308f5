// Stand-in for the Baidu ad SDK com.baidu.mobads.sdk.api.RequestParameters.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    private final Map<String, String> extras = new HashMap<>();
    private final Map<String, String> custExt = new HashMap<>();
    private int width;
    private int height;

    public Map<String, String> getExtras() { return extras; }
    public Map<String, String> getCustExt() { return custExt; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }

    public static class Builder {
        private final RequestParameters parameters = new RequestParameters();

        public Builder addExtra(String key, String value) { parameters.extras.put(key, value); return this; }
        public Builder addCustExt(String key, String value) { parameters.custExt.put(key, value); return this; }
        public Builder setWidth(int width) { parameters.width = width; return this; }
        public Builder setHeight(int height) { parameters.height = height; return this; }
        /**
         * Ignores the policy; the real SDK uses it to decide when to confirm app downloads.
         */
        public Builder downloadAppConfirmPolicy(int policy) { return this; }
        public RequestParameters build() { return parameters; }
    }
}
