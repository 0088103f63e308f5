/*
 * Handles the confirm button that cancels a pending logout. A click resets the device activation
 * state and then requests the ad configuration again. The request's outcome goes to
 * LogoutSuccessListener or LogoutErrorListener, and both hold the same hint activity.
 */
package com.xm.ark.adcore.logout;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.ad.controller.AdConfigManager;
import com.xm.ark.deviceActivate.DeviceActivateHelper;

/**
 * 类描述：确认取消注销的点击事件
 */
public final class LogoutConfirmClickListener implements View.OnClickListener {

    /**
     * The hint screen the callbacks act on. The success listener finishes it, and the error
     * listener uses it as the toast's context.
     */
    public final LogoutHintActivity activity;

    @Override
    public final void onClick(View v) {
        // Runs before the config request starts, so the state change is in place whichever
        // callback fires.
        DeviceActivateHelper.getInstance().updateState(false, false);
        AdConfigManager.getInstance(activity).fetchConfig(new LogoutSuccessListener(activity), new LogoutErrorListener(activity));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Reports the click to the analytics SDK after the request has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public LogoutConfirmClickListener(LogoutHintActivity activity) {
        this.activity = activity;
    }
}
