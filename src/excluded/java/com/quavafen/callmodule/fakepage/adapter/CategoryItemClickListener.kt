/*
 * A row click listener that, on each click, requires a non-null adapter and reports the clicked
 * view to the analytics auto-track helper.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.Objects

class CategoryItemClickListener(
    val adapter: BaseFakeCategoryDetailListAdapter,
    val position: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val adapter = this.adapter
        Objects.requireNonNull(adapter)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
