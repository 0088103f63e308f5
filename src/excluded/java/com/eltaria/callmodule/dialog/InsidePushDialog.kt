/*
 * A routed activity shown as a non-modal banner across the top of the screen, in one of two styles
 * chosen by pushStyle. initView sizes and places the window, fills in the icon and texts, and
 * wires the close button and the whole banner to separate handlers. Each exit path logs an event
 * labelled by getPushText and then calls finish, whose override plays the pull_out animation.
 * onResume also schedules an automatic finish, and the back key is ignored, so the banner closes
 * only by click or timeout.
 */
package com.eltaria.callmodule.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.core.bus.EventBus
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityDialogInsidePushBinding
import com.eltaria.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.o00OO0o
import unnamed.AdDisplayPolicy
import unnamed.EventTracker

/**
 * 页面内Push， 打开自定义dialog展示
 */
@Route(path = "/callshow/InsidePushDialog")
class InsidePushDialog : AbstractActivity() {

    /**
     * Set from the launching intent by the ARouter injector; any value other than 1, including the
     * default -1, selects the second style.
     */
    @Autowired
    @JvmField
    var pushStyle: Int = -1

    private val vb: ActivityDialogInsidePushBinding
        get() = binding as ActivityDialogInsidePushBinding

    override fun finish() {
        super.finish()

        // Called after super.finish so the exit runs pull_out, with no enter animation for the
        // screen beneath.
        overridePendingTransition(0, R.anim.pull_out)
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding =
        ActivityDialogInsidePushBinding.inflate(inflater)

    override fun initView() {
        window.decorView.setPadding(
            resources.getDimensionPixelOffset(R.dimen.base_dp_13),
            resources.getDimensionPixelOffset(R.dimen.base_dp_24),
            resources.getDimensionPixelOffset(R.dimen.base_dp_13),
            0
        )
        // Full width, content height and TOP gravity make the window a strip at the top, inset by
        // the decor padding set just above.
        window.attributes = window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.TOP
        }
        // FLAG_NOT_TOUCH_MODAL passes touches outside the banner to the windows behind it instead
        // of consuming them.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )

        vb.btnClose.setOnClickListener(::onDismissClick)

        EventTracker.trackEvent(StringDecoder.decode(""), getPushText(), StringDecoder.decode(""))
        // Style 1 has its own icon and texts; every other value uses the style-2 resources.
        if (pushStyle ==1){
            vb.ivIcon.setImageResource(R.mipmap.ic_inside_push_style1)
            vb.tvTitle.text = StringDecoder.decode("")
            vb.tvContent.text = StringDecoder.decode("")
        }else{
            vb.ivIcon.setImageResource(R.mipmap.ic_inside_push_style2)
            vb.tvTitle.text = StringDecoder.decode("")
            vb.tvContent.text = StringDecoder.decode("")
        }

        // The whole root acts as confirm; btnClose keeps its own listener, so taps on it run the
        // dismiss handler instead.
        vb.root.setOnClickListener(::onConfirmClick)
    }

    private fun getPushText(): String {
        // Uses the same style test as initView, so every event this activity logs carries the
        // label matching the banner shown.
        return StringDecoder.decode(if (pushStyle ==1){ "" }else{ "" })
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Every onResume launches another job, so coming back to the activity starts a fresh wait;
        // lifecycleScope cancels pending jobs when the activity is destroyed.
        lifecycleScope.launch(o00OO0o.oOooooOo()) {
            AdDisplayPolicy.delay(10000L)
            EventTracker.trackEvent(StringDecoder.decode(""), getPushText(), StringDecoder.decode(""))
            // Once AdDisplayPolicy.delay(10000L) returns, the timeout is logged and the banner
            // closes itself.
            finish()
        }


    }


    /**
     * Not calling super swallows the back key.
     */
    override fun onBackPressed() {
        //禁用返回键

    }

    private fun onDismissClick(view: View) {
        EventTracker.trackEvent(StringDecoder.decode(""), getPushText(), StringDecoder.decode(""))

        finish()

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    private fun onConfirmClick(view: View) {
        EventTracker.trackEvent(StringDecoder.decode(""), getPushText(), StringDecoder.decode(""))

        // Posts on EventBus before finishing, so listeners hear of the confirm while the activity
        // is still alive.
        EventBus.post(StringDecoder.decode(""), "")

        finish()

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
