/*
 * Shows a transparent activity as a banner at the top of the screen, reached through an ARouter
 * route, with a picture and text chosen by the injected style. It closes in one of three ways: the
 * close button, a tap on the banner body, or a timer started in onResume. Each way records an
 * event tagged with messageText before finishing, and every finish plays the pull_out exit
 * animation. The banner body tap also posts an EventBus message. The back button is ignored, and
 * touches outside the window pass through to whatever lies behind it.
 */
package com.quavafen.callmodule.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityDialogInsidePushBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.jvm.JvmField

import unnamed.AdDisplayGate
import unnamed.EventTracker2

/**
 * 从屏幕顶部弹出的站内推送弹框，10秒后自动关闭
 */
@Route(path = "/callshow/InsidePushDialog")
class InsidePushDialog: AbstractActivity<ActivityDialogInsidePushBinding>() {

    /**
     * ARouter fills this in through the generated Autowired class. The default of -1, like any
     * value other than 1, selects the second look.
     */
    @Autowired
    @JvmField
    var style: Int = -1

    /**
     * This is recomputed on every read, so each tracked event carries the text matching the
     * current style.
     */
    private val messageText: String
        get() = StringDecoder.decode(if (style == 1) "" else "")

    override fun getBinding(inflater: LayoutInflater): ActivityDialogInsidePushBinding {
        return ActivityDialogInsidePushBinding.inflate(inflater)
    }

    override fun initView() {
        // 设置窗口边距
        val window = window
        // The padding insets the banner 13dp from each side and 24dp from the top edge.
        window.decorView.setPadding(
            resources.getDimensionPixelOffset(R.dimen.base_dp_13),
            resources.getDimensionPixelOffset(R.dimen.base_dp_24),
            resources.getDimensionPixelOffset(R.dimen.base_dp_13),
            0
        )
        // 位于屏幕顶部
        val attrs = window.attributes
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
        attrs.gravity = Gravity.TOP
        // Writing the attributes back is what applies the width, height and gravity set above.
        window.attributes = attrs
        // 设置外部可点击
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )

        binding.run {
            closeView.setOnClickListener {
                EventTracker2.trackEvent(
                    StringDecoder.decode(""),
                    messageText,
                    StringDecoder.decode(""),
                    null,
                    8
                )
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // This records that the banner was shown, once per initView.
            EventTracker2.trackEvent(
                StringDecoder.decode(""),
                messageText,
                StringDecoder.decode(""),
                null,
                8
            )

            // Only style 1 gets the first picture and texts; -1 and any other value fall to the
            // second set.
            if (style == 1){
                imageView.setImageResource(R.mipmap.ic_inside_push_style1)
                titleText.text = StringDecoder.decode("")
                contentText.text = StringDecoder.decode("")
            }else{
                imageView.setImageResource(R.mipmap.ic_inside_push_style2)
                titleText.text = StringDecoder.decode("")
                contentText.text = StringDecoder.decode("")
            }

            // A tap anywhere on the banner except the close button, which has its own listener,
            // posts the message and closes.
            root.setOnClickListener {
                EventTracker2.trackEvent(
                    StringDecoder.decode(""),
                    messageText,
                    StringDecoder.decode(""),
                    null,
                    8
                )
                EventBus.post(
                    StringDecoder.decode(""),
                    ""
                )
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    override fun initData() {
    }

    /**
     * This leaves the banner dismissible only by a tap or by the timer.
     */
    override fun onBackPressed() {}

    override fun onResume() {
        super.onResume()
        // A new coroutine starts on every resume. lifecycleScope cancels it only when the activity
        // is destroyed, so after a pause and resume more than one may be waiting.
        lifecycleScope.launch(Dispatchers.Main) {
            // Waits 10000 ms, matching the 10-second auto-close.
            AdDisplayGate.delay(10000L)
            EventTracker2.trackEvent(
                StringDecoder.decode(""),
                messageText,
                StringDecoder.decode(""),
                null,
                8
            )
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // This runs after every finish path, giving no enter animation and pull_out as the exit.
        overridePendingTransition(0, R.anim.pull_out)
    }
}
