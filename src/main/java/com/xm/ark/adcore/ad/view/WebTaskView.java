/*
 * Frame that can be hidden and shown again after a delay. It also counts the page loads reported
 * through onPageLoaded.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 网页底部的新手任务区：滚动或点击网页时先隐藏，停下后再显示
 */
public class WebTaskView extends FrameLayout {
    private final Runnable showRunnable = () -> setVisibility(VISIBLE);
    private int loadedPages;

    public WebTaskView(Context context) {
        super(context);
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void delayShow(long delayMillis) {
        // Removing the pending show first makes repeated calls restart the delay, so the view
        // reappears only after the last call's delay.
        removeCallbacks(showRunnable);
        setVisibility(INVISIBLE);
        postDelayed(showRunnable, delayMillis);
    }

    /** 网页又加载完一页 */
    public void onPageLoaded() {
        loadedPages++;
    }

    public int getLoadedPages() {
        return loadedPages;
    }

    public void release() {
        // Cancels any pending show so it does not run after release. Visibility is left as it is.
        removeCallbacks(showRunnable);
    }
}
