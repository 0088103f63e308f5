/*
 * Frame around a media view. getMediaViewLayout returns the first child, or the frame itself when
 * there are no children.
 */
package com.xm.ark.adcore.ad.view.media;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 包着广告视频视图的容器
 */
public class MediaViewLayout extends FrameLayout {

    public MediaViewLayout(Context context) {
        super(context);
    }

    /**
     * 真正显示视频的视图（没有时为容器自身）
     */
    public View getMediaViewLayout() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }
}
