/*
 * Links guide steps through setNext. The base process only forwards to the next step and does
 * nothing when none is set.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * 每日引导的责任链: 每一步做完自己的事后交给下一步
 */
open class GuideChain(protected val lifecycleOwner: LifecycleOwner? = null) {

    private var next: GuideChain? = null

    fun setNext(next: GuideChain) {
        this.next = next
    }

    protected fun getNext(): GuideChain? = next

    open fun process() {
        next?.process()
    }
}
