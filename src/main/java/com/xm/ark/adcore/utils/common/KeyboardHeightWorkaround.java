/*
 * Keeps the first child of the activity's content frame sized to the window's visible area, so the
 * soft keyboard does not cover it. The constructor captures the content frame, its first child and
 * that child's layout params, then registers a global-layout listener on the child. Each layout
 * pass runs possiblyResizeChildOfContent, which compares the visible height with previousHeight,
 * the state kept between passes, and rewrites the child's height only when it changed. Call detach
 * to unregister the listener.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.xm.ark.utils.StatusBarUtil;

import java.util.Objects;

/**
 * Resizes the activity's content child to the visible display frame when the soft keyboard shows or hides.
 */
public class KeyboardHeightWorkaround {

    /**
     * contentlayoutparams
     */
    private FrameLayout.LayoutParams contentLayoutParams;
    /**
     * contentcontainer
     */
    private final FrameLayout contentContainer;
    /**
     * childview
     */
    private View childView;
    /**
     * layoutlistener
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * previousheight
     */
    private int previousHeight;

    public KeyboardHeightWorkaround(Activity activity) {
        super();

        // The content frame must already have a child, so construct this after the content view is
        // set; otherwise getChildAt(0) gives null and registering the listener below throws a
        // NullPointerException.
        contentContainer = (FrameLayout) activity.findViewById(android.R.id.content);
        childView = contentContainer.getChildAt(0);


        // Runs on every global layout pass of the child's view tree and hands this instance to the
        // static resize routine.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent(KeyboardHeightWorkaround.this);
                if (Build.BRAND.equals("noah")
                        && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        };
        this.childView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // The same params object is mutated later, so a height written there takes effect on the
        // next requestLayout without calling setLayoutParams.
        this.contentLayoutParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
    }

    /**
     * Adjusts the child's height whenever the visible display height changes.
     */
    static void possiblyResizeChildOfContent(KeyboardHeightWorkaround keyboardoheight) {
        Objects.requireNonNull(keyboardoheight);
        Rect r = new Rect();

        // The visible display frame is the part of the window not covered by system decorations or
        // the keyboard, so its height shrinks while the keyboard is shown.
        keyboardoheight.childView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;
        for (int i = 0; i < 10; i++) {
        }

        // previousHeight starts at 0, so the first pass always resizes. Later passes return early
        // when nothing changed, which stops the requestLayout below from triggering endless
        // relayouts.
        if (visibleHeight != keyboardoheight.previousHeight) {
            int heightAll = keyboardoheight.contentContainer.getMeasuredHeight();
            //底部输入高度=所有高度-可见高度
            final int heightDifference = heightAll - visibleHeight;

            // More than a quarter of the container hidden counts as a keyboard. Example: container
            // 2000, visible 1200, difference 800 > 500, so height = 1200 + status bar height. With
            // visible 1900 the difference is 100, so height goes back to 2000.
            if (heightDifference > (heightAll / 4)) {
                // 有软件盘
                /*
                 * 差值的高度（软件盘顶部坐标）=所有总高度-软件盘的高度
                 */
                keyboardoheight.contentLayoutParams.height = heightAll - heightDifference +
                        StatusBarUtil.getStatusBarHeight(
                                keyboardoheight.contentContainer.getResources(
                                ));
            } else {
                // 隐藏软键盘
                keyboardoheight.contentLayoutParams.height = heightAll;

            }
            keyboardoheight.childView.requestLayout();// 绘制

            // Recorded only after a resize, so repeated layout passes at the same visible height
            // do nothing.
            keyboardoheight.previousHeight = visibleHeight;
        }
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * 解绑
     */
    public void detach() {
        // The listener field is cleared after removal, so a second detach call does nothing.
        if (layoutListener != null && childView != null) {
            childView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            this.layoutListener = null;
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
