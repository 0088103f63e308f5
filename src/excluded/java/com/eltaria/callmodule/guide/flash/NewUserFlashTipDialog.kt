/*
 * Shows a tip dialog with a title and two buttons, whose texts come from one of two sets chosen by
 * useAltText. The host sets the flag and callback before show, because initView reads the flag
 * once when it builds the texts. Each showing and each click is sent to EventTracker with the
 * current tip text, so the events can be split by variant. Both buttons run the same sequence:
 * track, invoke the callback, dismiss, then notify the Sensors auto-track helper. Only the tracked
 * values differ between them.
 */
package com.eltaria.callmodule.guide.flash

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.eltaria.callmodule.databinding.DialogNewUserFlashTipBinding
import com.eltaria.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.EventTracker

/**
 * 闪光引导预览页：弹出提示
 *
 * - 记录展示与点击事件
 */
class NewUserFlashTipDialog : BaseFragmentDialog() {

    /**
     * Only the two button handlers invoke this. Dismissing the dialog any other way skips it. When
     * it is null, a click just tracks the event and dismisses.
     */
    private var onDismissCallback: (() -> Unit)? = null
    private var useAltText: Boolean = false

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogNewUserFlashTipBinding.inflate(inflater)
    }

    fun setOnDismissCallback(callback: (() -> Unit)?) {
        onDismissCallback = callback
    }

    /**
     * Call this before show(). Changing it after initView only changes the tracked tip text, not
     * the shown labels.
     */
    fun setUseAltText(use: Boolean) {
        useAltText = use
    }

    /**
     * The same flag picks both the labels and this value, so every event matches the variant the
     * user saw.
     */
    private fun getTipText(): String {
        return StringDecoder.decode(if (useAltText) "" else "")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 记录展示
        EventTracker.track(
            StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to getTipText()
        )

        val binding = getBinding() as DialogNewUserFlashTipBinding

        // 通用提示文案
        if (useAltText) {
            binding.tvTitle.text = StringDecoder.decode("")
            binding.btnTurnOn.text = StringDecoder.decode("")
            binding.btnCancel.text = StringDecoder.decode("")
        } else {
            binding.tvTitle.text = StringDecoder.decode("")
            binding.btnTurnOn.text = StringDecoder.decode("")
            binding.btnCancel.text = StringDecoder.decode("")
        }

        // 两个按钮点击后均记录事件、执行回调并关闭弹窗
        binding.btnTurnOn.apply {
            setOnClickListener {
                EventTracker.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to StringDecoder.decode(""),
                    StringDecoder.decode("") to getTipText(),
                    StringDecoder.decode("") to StringDecoder.decode("")
                )
                // The callback runs before dismiss(), so the host reacts while the dialog is still
                // attached.
                onDismissCallback?.invoke()
                dismiss()
                // The auto-track helper is notified last, with the clicked view.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        binding.btnCancel.apply {
            setOnClickListener {
                EventTracker.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to StringDecoder.decode(""),
                    StringDecoder.decode("") to getTipText(),
                    StringDecoder.decode("") to StringDecoder.decode("")
                )
                // Same order as the turn-on button; only the event values differ.
                onDismissCallback?.invoke()
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * There is nothing to load; all setup happens in initView.
     */
    override fun initData() { }

    /**
     * Applies the base_dp_32 dimension as left and right insets, with zero top and bottom.
     */
    override fun getPadding(): Rect {
        return Rect(
            resources.getDimensionPixelOffset(com.eltaria.callmodule.R.dimen.base_dp_32),
            0,
            resources.getDimensionPixelOffset(com.eltaria.callmodule.R.dimen.base_dp_32),
            0
        )
    }
}
