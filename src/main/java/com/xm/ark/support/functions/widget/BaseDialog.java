/*
 * Base class for full-window dialogs. It applies a frameless no-title style, dismisses itself when
 * the root container from the subclass layout is tapped (if allowed), and passes every lifecycle
 * and visibility callback to the analytics helpers after the framework call.
 */
package com.xm.ark.support.functions.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.support.R;

public abstract class BaseDialog extends DialogFragment {

    /**
     * Set to true in onCreate and read at each tap, so a subclass calling setCancelOnTouchOutside
     * takes effect immediately.
     */
    private boolean cancelOnTouchOutside;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar);
        cancelOnTouchOutside = true;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every subclass layout must contain fl_dialog_root; without it findViewById returns null
        // and setting the listener throws.
        ViewGroup dialogRoot = view.findViewById(R.id.fl_dialog_root);
        // Taps that reach the root container, rather than a child that handles clicks itself,
        // dismiss only when the dialog is both cancelable and allows outside-touch cancelling.
        dialogRoot.setOnClickListener(v -> {
            if (isCancelable() && cancelOnTouchOutside) {
                dismiss();
            }
            // The click is tracked whether or not the dialog was dismissed.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    protected void setCancelOnTouchOutside(boolean enable) {
        cancelOnTouchOutside = enable;
    }

    /**
     * The dialog and its window must already exist, for example from onViewCreated onwards. The
     * transparent background lets the layout's own corner shape show through.
     */
    protected void setCornerBkgEnable() {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
