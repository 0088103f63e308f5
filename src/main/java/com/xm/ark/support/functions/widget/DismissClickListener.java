/*
 * Closes the guide dialog when its close icon is tapped, then reports the click to the analytics
 * auto-track helper. Dismissing runs WidgetGuideDialog.onDismiss, which acts on the checkbox
 * choice.
 */
package com.xm.ark.support.functions.widget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DismissClickListener implements View.OnClickListener {
    public final WidgetGuideDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    public DismissClickListener(WidgetGuideDialog dialog) {
        this.dialog = dialog;
    }
}
