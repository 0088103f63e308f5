/*
 * A LinearLayout that forwards every change of its pressed state to an optional listener, so a
 * caller can draw its own press effect; the listener is set with setOnPressedListener and called
 * from setPressed.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class CallKeyItemView extends LinearLayout {
    /**
     * Null until setOnPressedListener is called; while null, pressed changes are handled only by
     * the superclass.
     */
    private PressedListener pressedListener;
    public CallKeyItemView(Context context) {
        super(context);
    }

    /**
     * 设置点击效果监听
     */
    public void setOnPressedListener(PressedListener listener) {
        this.pressedListener = listener;
    }

    @Override
    public void setPressed(boolean pressed) {
        // The superclass runs first, so the view's own state is already updated when the listener
        // is told.
        super.setPressed(pressed);
        if (pressedListener != null) {
            pressedListener.onPressed(this, pressed);
        }
    }

    /**
     * 点击效果监听
     */
    public interface PressedListener {
        void onPressed(View view, boolean pressed);
    }


    public CallKeyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CallKeyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
