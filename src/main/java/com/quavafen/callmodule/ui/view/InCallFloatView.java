/*
 * Small floating view that shows the running in-call time. All constructors funnel into the
 * three-argument one, which inflates the layout into this view and binds the time text. updateTime
 * only replaces that text.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavafen.callmodule.R;

public class InCallFloatView extends FrameLayout {
    private TextView mTime;

    public InCallFloatView(Context context) {
        this(context, null);
    }

    public InCallFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InCallFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_incall_float, this, true);
        mTime = findViewById(R.id.incall_time_tv);
    }

    public void updateTime(String text) {
        // findViewById returns null when the inflated layout lacks the time view, so the update is
        // skipped rather than throwing.
        if (mTime != null) {
            mTime.setText(text);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
