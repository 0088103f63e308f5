/*
 * Ad request path made of an activity entrance and an activity source, both nullable strings, that
 * can travel through a Parcel. writeToParcel writes the entrance and then the source, and CREATOR
 * reads them back in that same order, so the two must stay in step. The copy constructor clones
 * another path, or leaves both fields null when given null.
 */
package com.xm.ark.base.common.ad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告请求路径：活动入口 + 活动来源
 */
public class SceneAdPath implements Parcelable {

    private String activityEntrance;

    private String activitySource;

    public SceneAdPath() {
    }

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public static final Creator<SceneAdPath> CREATOR = new Creator<SceneAdPath>() {
        @Override
        public SceneAdPath createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString becomes the entrance
            // and the second the source, matching writeToParcel.
            return new SceneAdPath(in.readString(), in.readString());
        }

        @Override
        public SceneAdPath[] newArray(int size) {
            return new SceneAdPath[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityEntrance);
        dest.writeString(activitySource);
    }

    @Override
    public int describeContents() {
        // Zero, since the parcel holds only strings and no file descriptors.
        return 0;
    }

    public SceneAdPath(SceneAdPath sceneAdPath) {
        // A null source leaves both fields null instead of throwing.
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
