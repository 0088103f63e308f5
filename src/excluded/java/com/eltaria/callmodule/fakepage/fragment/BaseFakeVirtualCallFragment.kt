/*
 * Base fragment that, once its view exists, registers ConfigListener(this) on an EventBus key
 * scoped to viewLifecycleOwner, so the listener stops with the view. CallTextConfig is a shared
 * singleton whose title, subtitle, caller and vibration flag the in-call screen reads.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.telravik.tool.base.fragment.AbstractFragment
import com.telravik.tool.core.bus.EventBus
import com.eltaria.callshow.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseFakeVirtualCallFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.observe(
            StringDecoder.decode(""),
            viewLifecycleOwner,
            ConfigListener(this)
        )
    }

    object CallTextConfig {
        val title = StringDecoder.decode("")
        val subtitle = StringDecoder.decode("")
        val caller = StringDecoder.decode("")
        /**
         * This starts as true and has no setter in this object, so isVibrationEnabled reports it
         * unchanged.
         */
        private var enableVibration = true

        fun isVibrationEnabled(): Boolean {
            return enableVibration
        }
    }
    private val isFirstCreate = AtomicBoolean(true)

}
