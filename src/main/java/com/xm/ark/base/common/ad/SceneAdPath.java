package com.xm.ark.base.common.ad;

import java.io.Serializable;

/**
 * 广告请求路径：活动入口 + 活动来源
 */
public class SceneAdPath implements Serializable {

    private String activityEntrance;

    private String activitySource;

    public SceneAdPath() {
    }

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public SceneAdPath(SceneAdPath sceneAdPath) {
        if (sceneAdPath != null) {
            this.activityEntrance = sceneAdPath.activityEntrance;
            this.activitySource = sceneAdPath.activitySource;
        }
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public void setActivityEntrance(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }
}
