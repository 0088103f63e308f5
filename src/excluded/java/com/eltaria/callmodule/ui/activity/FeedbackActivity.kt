/*
 * Feedback screen: it sets up the system bar when its view is initialised and handles clicks in a
 * single onClick that dispatches by view id. Taps on tv_submit go to submit, and every click is
 * reported to the analytics tracker.
 */
package com.eltaria.callmodule.ui.activity

import android.os.Bundle
import android.view.View
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityFeedBackBinding
import com.eltaria.callmodule.simple.base.SimpleActivity
import com.eltaria.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.UiHelper

/**
 * 意见反馈界面
 */
class FeedbackActivity :
    SimpleActivity<ActivityFeedBackBinding>(R.layout.activity_feed_back), View.OnClickListener {

    override fun initView(savedInstanceState: Bundle?) {
        UiHelper.setupSystemBar(this, false)
        StringDecoder.decode("")
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Ids other than tv_submit trigger no action but are still tracked below.
        when (v.id) {
            R.id.tv_submit -> {
                submit()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun submit() {

    }
}
