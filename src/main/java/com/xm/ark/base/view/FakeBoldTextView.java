/*
 * Draws its text filled and stroked at once, so letters look heavier without needing a bold
 * typeface.
 */
package com.xm.ark.base.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描边加粗的文字
 */
public class FakeBoldTextView extends AppCompatTextView {

    public FakeBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // The width is in pixels, not dp, so the outline is 0.8 px on every screen density.
        getPaint().setStrokeWidth(0.8f);
    }
}
