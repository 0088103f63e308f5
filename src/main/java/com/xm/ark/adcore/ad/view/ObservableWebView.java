/*
 * DWebView that forwards scroll changes to one optional ScrollListener. It also treats each finger
 * lift as a click for one optional custom listener, and still passes every event on to normal web
 * view handling.
 */
package com.xm.ark.adcore.ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import wendu.dsbridge.DWebView;

/**
 * 可监听滚动与点击的网页
 */
public class ObservableWebView extends DWebView {

    public interface ScrollListener {
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    private ScrollListener scrollListener;
    private View.OnClickListener customClickListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setCustomOncliclListener(View.OnClickListener listener) {
        this.customClickListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called after super, so the listener sees a scroll that has already been applied. Only
        // one listener is kept, and setting another replaces it.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_UP counts, including the end of a drag or long press. The event still goes to
        // super, so the web view handles it as well.
        if (event.getAction() == MotionEvent.ACTION_UP && customClickListener != null) {
            customClickListener.onClick(this);
        }
        return super.onTouchEvent(event);
    }
}
