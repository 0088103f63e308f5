/*
 * Pairs an ad product id, fixed at construction, with an optional SceneAdPath; the entrance and
 * source getters read through the path and return null when it is unset.
 */
package com.xm.ark.base.common.ad;

/**
 * 广告请求：广告位（或产品位）id 与请求路径
 */
public class SceneAdRequest {

    private final String adProductId;

    private SceneAdPath adPath;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    public SceneAdRequest(String adProductId, SceneAdPath adPath) {
        this.adProductId = adProductId;
        this.adPath = adPath;
    }

    public String getAdProductId() {
        return adProductId;
    }

    /**
     * 上报用的广告位 id
     */
    public String getSceneAdIdInt() {
        // Returns the same id string as getAdProductId.
        return adProductId;
    }

    public SceneAdPath getAdPath() {
        return adPath;
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    public String getActivityEntrance() {
        return adPath != null ? adPath.getActivityEntrance() : null;
    }

    public String getActivitySource() {
        return adPath != null ? adPath.getActivitySource() : null;
    }
}
