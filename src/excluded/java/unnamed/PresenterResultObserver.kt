/*
 * Ignores the emitted value and runs the next chain node's process step, if one exists.
 */
package unnamed

import androidx.lifecycle.Observer

class PresenterResultObserver(val process: PresenterChainNode) : Observer<Any> {

    // 数据变化时交给下一个节点处理
    override fun onChanged(t: Any?) {
        process.next?.process()
    }
}
