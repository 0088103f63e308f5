/*
 * Draws a filled, anti-aliased circle centered in the view and sized to its shorter side, with the
 * color set once when the view is built.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;

public class ClickView extends View {
    private Paint paint;

    public ClickView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * Each constructor calls this, so the paint exists before any draw; the color string is parsed
     * once here and not on every frame.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(
                StringDecoder.decode("")));
    }

    public ClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Radius is half the shorter side so the circle always fits: a 100x60 view gives r = 30,
        // centered at (50, 30), and integer division drops odd halves.
        int r = width < height ? width / 2 : height / 2;
        canvas.drawCircle(width / 2, height / 2, r, paint);
    }
}
