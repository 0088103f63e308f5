/*
 * Closes the Activity held as its context when clicked, skipping finish() if the Activity is
 * already finishing, then reports the click to the Sensors Data auto-tracking helper.
 */
package com.obraren.tool.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 点击时结束所在的Activity（若尚未结束）
 */
public final class BackClickListener implements View.OnClickListener {

    public final CommonTitleBar titleBar;
    public final Context context;

    @Override
    public final void onClick(View v) {
        // The cast requires the constructor's context to be an Activity; any other Context throws
        // ClassCastException here, before the tracking call runs.
        Activity activity = (Activity) context;
        if (!activity.isFinishing()) {
            activity.finish();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public BackClickListener(CommonTitleBar titleBar, Context context) {
        this.titleBar = titleBar;
        this.context = context;
    }

}
