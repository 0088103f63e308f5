/*
 * Closes the feed test dialog activity when the bound view is clicked, then reports the click to
 * the Sensors Data auto-tracking helper. The activity is held in a final field set at
 * construction.
 */
package com.xm.ark.debug;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class FeedTestDialogClickListener
  implements View.OnClickListener
{
  public final FeedTestDialogActivity activity;
  
  public FeedTestDialogClickListener(FeedTestDialogActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // finish() only schedules the activity's teardown, so the tracking call after it still runs
    // with the same view.
    this.activity.finish();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    for (int i = 0; i < 10; i++) {}
  }
}
