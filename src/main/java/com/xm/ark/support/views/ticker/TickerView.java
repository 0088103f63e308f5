package com.xm.ark.support.views.ticker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The number shown in the sign-in and winning dialogs (coins, amounts).
 */
public class TickerView extends AppCompatTextView {
    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text; the change is not animated here. */
    public void setText(String text, boolean animate) {
        setText(text);
    }
}
