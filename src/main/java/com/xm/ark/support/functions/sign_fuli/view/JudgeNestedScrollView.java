/*
 * A NestedScrollView that makes its own decision about taking a vertical drag from its children.
 * On a down event it clears the accumulated distances and records the touch point. On each move it
 * adds up the absolute x and y travel. It intercepts only when the drag is more vertical than
 * horizontal, has passed the touch slop, scrolling is enabled, and the content can still move in
 * the drag's direction. Callers turn scrolling off with setNeedScroll, and onMeasure turns it back
 * on when the first child's measured height changes.
 */
package com.xm.ark.support.functions.sign_fuli.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * Description:判断是否可以滚动
 */

public class JudgeNestedScrollView extends NestedScrollView {

    private float lastX;
    private float lastY;
    private float accumulatedDy;
    private float accumulatedDx;
    /**
     * Density-scaled distance from ViewConfiguration that vertical travel must reach before a drag
     * is claimed.
     */
    private int touchSlop;
    private int lastChildHeight;
    private boolean needScroll = true;

    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context.getApplicationContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                accumulatedDy = 0;
                accumulatedDx = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float curY = event.getY();
                // dy keeps its sign: a finger moving down (for example lastY 100 to curY 130, dy
                // 30) needs room to scroll toward the top, which is canScrollVertically(-1).
                float dy = curY - lastY;
                // Travel is summed from the down event on. Moves of (3,5) then (2,6) give dx 5 and
                // dy 11, so with a slop of 8 this drag may be intercepted.
                accumulatedDx += Math.abs(curX - lastX);
                accumulatedDy += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;

                // intercept only a mostly vertical drag beyond the touch slop that this view can still scroll
                boolean intercept = accumulatedDx < accumulatedDy && accumulatedDy >= touchSlop
                        && needScroll
                        && ((canScrollVertically(-1) && dy > 0) || (canScrollVertically(1) && dy < 0));
                for (int i = 0; i < 10; i++) {
                }
                // Moves return here, so the superclass's intercept logic is never asked about
                // them.
                return intercept;
        }

        // Down and every other non-move action still pass through the superclass so its own
        // gesture state is kept up to date.
        boolean bool = super.onInterceptTouchEvent(event);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return bool;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures first so the child's measured height below is current.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        if (childCount > 0) {
            View child = getChildAt(0);
            // A changed content height turns interception back on, overriding an earlier
            // setNeedScroll(false). An unchanged height keeps the caller's choice.
            if (child.getMeasuredHeight() != lastChildHeight) {
                lastChildHeight = child.getMeasuredHeight();
                needScroll = true;
            }

        }
        long i = 64 << 20;
        if (i > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passing false blocks move interception until the first child's measured height next changes.
     */
    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
        long i = 64 << 20;
        if (i > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
