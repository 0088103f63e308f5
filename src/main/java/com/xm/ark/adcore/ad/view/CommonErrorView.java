/*
 * Vertical, centred layout built in code, with a fixed error text above a refresh button. Callers
 * react to the button through setRefrshBtClickListner.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 网络错误页：提示文字与刷新按钮
 */
public class CommonErrorView extends LinearLayout {
    private final Button refreshButton;

    public CommonErrorView(Context context) {
        // Delegates to the two-argument constructor so both paths build the same children.
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView tip = new TextView(context);
        tip.setText("Network error");
        addView(tip);
        refreshButton = new Button(context);
        refreshButton.setText("Refresh");
        addView(refreshButton);
    }

    public void setRefrshBtClickListner(OnClickListener listener) {
        // The listener is set on the button only; the text above it has no click handling.
        refreshButton.setOnClickListener(listener);
    }
}
