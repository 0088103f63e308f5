/*
 * Handles the cancel button of the phone-account picker. It disconnects the current call through
 * CallManager, finishes the call activity, dismisses the picker dialog, then reports the click to
 * analytics.
 */
package com.quavafen.callmodule.ui.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callmodule.call.CallManager;

public final class CancelSelectClickListener implements View.OnClickListener {
    public final CallActivity activity;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        CallActivity callActivity = this.activity;
        AppCompatDialog selectDialog = this.dialog;
        CallManager.getInstance().disconnect();
        callActivity.finish();
        selectDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Both references are set once here and never change.
     */
    public CancelSelectClickListener(CallActivity callActivity, BottomSheetDialog dialog2) {
        this.activity = callActivity;
        this.dialog = dialog2;
    }
}
