/*
 * Serves as the base for virtual-call screens of any view binding. When the view is created, it
 * registers a VirtualCallObserver for this fragment on the event bus, scoped to the view
 * lifecycle. FakeCallConfig is one process-wide object that holds an enabled flag and three
 * decoded texts. Each getter reads its field into a local and returns that local. The texts are
 * decoded once, when the object is first used.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseFakeVirtualCallFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Its fields are private, and within this object they are only read by the four getters.
     */
    object FakeCallConfig {
        private var enabled: Boolean = true
        private var firstText: String = StringDecoder.decode("")
        private var secondText: String = StringDecoder.decode("")
        private var thirdText: String = StringDecoder.decode("")

        fun isEnabled(): Boolean {
            val result = enabled
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return result
        }

        /**
         * The stored value is captured before the conditional block and returned unchanged.
         */
        fun getFirstText(): String {
            val result = firstText
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return result
        }

        fun getSecondText(): String {
            val result = secondText
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return result
        }

        fun getThirdText(): String {
            val result = thirdText
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return result
        }
    }

    private val firstViewCreated = AtomicBoolean(true)

    /**
     * The subscription is created after the super call and is bound to viewLifecycleOwner, so
     * every recreated view registers a fresh observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.subscribe(
            StringDecoder.decode(""),
            viewLifecycleOwner,
            VirtualCallObserver(this)
        )
    }
}
