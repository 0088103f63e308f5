/*
 * Frame holding a single default ProgressBar, centred at its wrap-content size and built in code
 * rather than from a layout.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 网页加载中的转圈
 */
public class CommonPageLoading extends FrameLayout {
    public CommonPageLoading(Context context) {
        // Delegates, so both constructors add the bar.
        this(context, null);
    }

    public CommonPageLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
