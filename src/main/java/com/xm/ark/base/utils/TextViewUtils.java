/*
 * Gives text a medium-bold look by stroking the glyph outlines 0.8 px wide on top of the fill,
 * then redraws; a null view is ignored.
 */
package com.xm.ark.base.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * 文字样式
 */
public class TextViewUtils {

    /**
     * 中粗：描边加粗
     */
    public static void setTextMedium(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(0.8f);
        textView.invalidate();
    }
}
