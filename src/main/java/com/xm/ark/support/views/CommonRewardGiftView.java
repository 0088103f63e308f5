/*
 * Covers its parent with a translucent black layer holding a centred gift label. openGiftAnimation
 * grows the label to 1.5 times its size while fading it out over 600 ms. It then hides the whole
 * overlay and runs the caller's callback, if one was given.
 */
package com.xm.ark.support.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 盖在弹窗上的礼盒：打开动画结束后执行回调
 */
public class CommonRewardGiftView extends FrameLayout {
    private static final long OPEN_DURATION = 600L;
    private final TextView gift;

    public CommonRewardGiftView(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        gift = new TextView(context);
        gift.setText("Gift");
        gift.setTextColor(Color.WHITE);
        gift.setTextSize(24);
        addView(gift, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void openGiftAnimation(Runnable onOpened) {
        gift.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(OPEN_DURATION).withEndAction(() -> {
            // The overlay is hidden before the callback so that the callback works with the view
            // already gone and no longer taking touches.
            setVisibility(GONE);
            if (onOpened != null) {
                onOpened.run();
            }
        }).start();
    }
}
