/*
 * A click handler that requests a permission and hands a ThemeGrantCallback to the request.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View

import callshow.common.util.PermissionUtil

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder

class WebThemeDetailClickListener(private val activity: FakeWebThemeDetailFragment) : View.OnClickListener{
    override fun onClick(v: View?) {
        // requireContext throws if the fragment is detached, so clicks must arrive while the
        // fragment is attached.
        PermissionUtil.requestPermission(activity.requireContext(), StringDecoder.decode(""),
                ThemeGrantCallback(activity))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
