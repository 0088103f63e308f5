/*
 * Click handler that finishes the contact selection activity it holds, then reports the click to
 * Sensors Data auto-tracking.
 */
package com.xm.xiaoyaocallshow

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 点击后关闭联系人选择页
 */
class ContractSelectCloseListener(@JvmField val activity: XiaoYaoContractSelectActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
        // The clicked view may be null under this signature and is passed to the tracker as it is.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
