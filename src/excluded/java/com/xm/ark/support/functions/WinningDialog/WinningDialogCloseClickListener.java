/*
 * Handles a click on the winning dialog's close control. If the container returned by
 * GeneralWinningDialog2.access$18200 for the host's dialog has any children, it clicks the first
 * one in code, then finishes that dialog and reports the click to Sensors Data tracking.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class WinningDialogCloseClickListener implements View.OnClickListener {
  /**
   * Gives access to the dialog being closed; it is set once, at construction.
   */
  public final GeneralWinningDialog2$3 host;

  public WinningDialogCloseClickListener(GeneralWinningDialog2$3 host) {
    this.host = host;
  }

  @Override
  public final void onClick(View view) {
    GeneralWinningDialog2$3 host = this.host;
    // Trigger the first child's click before closing the dialog
    if (GeneralWinningDialog2.access$18200(host.dialog).getChildCount() > 0) {
      GeneralWinningDialog2.access$18200(host.dialog).getChildAt(0).performClick();
    }
    // Finishing comes after the child click, so the child's click handler runs while the dialog is
    // still open.
    host.dialog.finish();
    // Tracking is reported last, after the dialog has been told to finish.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }
}
