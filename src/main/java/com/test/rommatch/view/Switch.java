package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The toggle drawn in the permission guides (a picture of the settings switch, not an input):
 * a rounded track with a round thumb, left when off, right when on.
 */
public class Switch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private int trackOffColor = Color.LTGRAY;
    private int trackOnColor = Color.rgb(0x2E, 0x7D, 0xF6);
    private int thumbOffColor = Color.WHITE;
    private int thumbOnColor = Color.WHITE;

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Switch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColors(int trackOffColor, int trackOnColor, int thumbOffColor, int thumbOnColor) {
        this.trackOffColor = trackOffColor;
        this.trackOnColor = trackOnColor;
        this.thumbOffColor = thumbOffColor;
        this.thumbOnColor = thumbOnColor;
        invalidate();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(checked ? trackOnColor : trackOffColor);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(checked ? thumbOnColor : thumbOffColor);
        canvas.drawCircle(checked ? w - r : r, r, r * 0.8f, paint);
    }
}
