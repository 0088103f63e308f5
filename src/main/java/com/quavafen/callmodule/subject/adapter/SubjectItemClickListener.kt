/*
 * Handles a tap on a subject card. It logs an event that includes the category's name, then
 * navigates to a route with the category's id, name and introduction as key-value pairs. Finally
 * it reports the click to the Sensors Data auto-track helper.
 */
package com.quavafen.callmodule.subject.adapter

import android.os.Build
import android.view.View

import callshow.common.function.permission.notification.LoadingViewHelper

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder

import unnamed.EventTracker2

class SubjectItemClickListener(val category: CategoryBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventTracker2.trackEvent(
            StringDecoder.decode(""),
            category.name,
            StringDecoder.decode("")
        )
        // open the subject detail page with the category's id, name and introduction
        LoadingViewHelper.navigate(
            StringDecoder.decode(""),
            StringDecoder.decode("") to category.id,
            StringDecoder.decode("") to category.name,
            StringDecoder.decode("") to category.introduce
        )
        for (i in 0 until 10) {
        }
        // Passes the tapped view, which may be null by this signature, to Sensors Data's click
        // auto-tracking after navigation has been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }
    }
}
