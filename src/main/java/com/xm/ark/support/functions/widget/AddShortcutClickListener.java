/*
 * Handles the guide dialog's main button. It records a key-value statistic, asks AppWidgetUtils to
 * add the widget shortcuts and closes the dialog, then reports the click to the analytics
 * auto-track helper.
 */
package com.xm.ark.support.functions.widget;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsReporter;

public final class AddShortcutClickListener implements View.OnClickListener {
    public final WidgetGuideDialog dialog;

    @Override
    public final void onClick(View view) {
        // The statistic uses the dialog's context, while the shortcut request uses the clicked
        // view's context.
        WidgetGuideDialog dialog = this.dialog;
        StatisticsReporter.getInstance(dialog.getContext()).recordKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        AppWidgetUtils.addAppWidgetShortCuts(view.getContext());
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public AddShortcutClickListener(WidgetGuideDialog dialog) {
        this.dialog = dialog;
    }
}
