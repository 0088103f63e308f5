/*
 * Keeps a tip view inflated from view_tip_layout and shows it by adding it to the content area of
 * the top activity, offset 56dp from the left and 100dp from the top. Hiding removes the tip view
 * from its parent and clears the weak reference to it. showAdTip rebuilds that weak reference from
 * the strong tipView field before adding, so show and hide can alternate. During adding, the
 * NewAdTipView itself is tagged and detached from its parent, but only the tip view is placed into
 * the content view.
 */
package com.quavafen.callmodule.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

import java.lang.ref.WeakReference;

public class NewAdTipView extends FrameLayout {

    private Context mContext;
    private String content = "";
    /**
     * The strong tipView field keeps the view alive, so get() returns it until clear() is called.
     */
    private WeakReference<View> tipViewWeakRef;
    private View tipView;

    public NewAdTipView(@NonNull Context context) {
        this(context, null);
    }


    public NewAdTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewAdTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Inflated without a root, so its layout params come from getDefaultTipLayoutParams in
        // initView.
        tipView = LayoutInflater.from(this.mContext).inflate(R.layout.view_tip_layout, null);
        tipViewWeakRef = new WeakReference<>(tipView);
        initView();
    }

    private WindowManager getCurWindowManager() {
        Activity curActivity = ActivityUtils.getTopActivity();
        // Returns null when no activity is on top.
        if (curActivity == null) {
            return null;
        }
        return (WindowManager) curActivity.getSystemService(StringDecoder.decode(""));
    }

    private MarginLayoutParams getDefaultTipLayoutParams() {
        // Wrap-content size, 100dp from the top and 56dp from the left.
        FrameLayout.LayoutParams paramTip = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramTip.topMargin = SizeUtils.dp2px(100);
        paramTip.leftMargin = SizeUtils.dp2px(56);
        return paramTip;
    }

    private void initView() {
        tipViewWeakRef.get().setLayoutParams(getDefaultTipLayoutParams());
    }


    public void addToActivity(ViewGroup.LayoutParams lp) {
        // Requires an activity on top, because the result of getTopActivity is used without a null
        // check.
        final View contentView = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
        final String tag = this.getClass().getName();

        if (contentView instanceof ViewGroup) {
            // Posted so that the tag lookup and view changes run on the content view's UI thread
            // after its current pass.
            contentView.post(() -> {
                // The tag is the class name. If this instance is found under it, nothing is added.
                // A different instance with the tag is removed first.
                NewAdTipView view = (NewAdTipView) contentView.findViewWithTag(tag);
                if (view != null) {
                    if (view == NewAdTipView.this) {
                        return;
                    } else {
                        ((ViewGroup) contentView).removeView(view);
                    }
                }
                setTag(tag);
                ViewParent parent = getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(this);
                }
                // addView throws if the tip view already has a parent, and that exception is
                // swallowed. A second showAdTip without hideAdTip therefore leaves the tip where
                // it is.
                try {
                    ((ViewGroup) contentView).addView(tipViewWeakRef.get(), lp);
                } catch (Exception e) {
                }
                bringToFront();

            });

        }
    }

    public void hideAdTip() {
        setVisibility(View.GONE);
        // Hides this view and takes the tip view out of the content area.
        removeTipView();
    }

    public void removeTipView() {
        if (tipViewWeakRef == null) return;
        if (tipViewWeakRef != null && tipViewWeakRef.get() != null) {
            if (tipViewWeakRef.get().getParent() instanceof ViewGroup) {
                try {
                    ((ViewGroup) tipViewWeakRef.get().getParent()).removeView(tipViewWeakRef.get());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Cleared on every call, which is why showAdTip must build a new reference before adding.
        tipViewWeakRef.clear();
    }

    public void showAdTip() {
        // Rebuilt because removeTipView clears the previous reference.
        tipViewWeakRef = new WeakReference<>(tipView);
        addToActivity(getDefaultTipLayoutParams());
        setVisibility(View.VISIBLE);
    }

    public void upContent(String anthorName) {
        content = anthorName;
    }
}
