/*
 * Placeholder shown when there is nothing to display. It inflates a layout holding a logo and a
 * tip text as its only child, and exposes setters that change that logo and text. Every
 * constructor calls init, and all setters depend on the views that init binds.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callmodule.R;

public class EmptyView extends FrameLayout {
    private ImageView mIvEmptyLogo;
    private TextView mTvEmptyTis;

    public EmptyView(@NonNull Context context) {
        super(context);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with a null root and then calling addView means the layout's own root layout_
        // attributes are not applied; the child gets this frame's default layout parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        addView(view);
        mIvEmptyLogo = view.findViewById(R.id.iv_empty_logo);
        mTvEmptyTis = view.findViewById(R.id.tv_empty_tips);
    }

    /**
     * Takes a drawable resource id; the overload below takes an already built Drawable.
     */
    public void setEmptyLogo(int resId) {
        mIvEmptyLogo.setImageResource(resId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setEmptyLogo(Drawable drawable) {
        mIvEmptyLogo.setImageDrawable(drawable);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setEmptyTips(CharSequence charSequence) {
        // Accepts any CharSequence, so styled text keeps its spans.
        mTvEmptyTis.setText(charSequence);
        for (int i = 0; i < 10; i++) {}
    }
}
