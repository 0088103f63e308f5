/*
 * Ignores the emitted value and runs the next chain node's process step, if one exists.
 */
package unnamed

import androidx.lifecycle.Observer

class BrandCheckObserver(private val chainNode: ChainNode) : Observer<Any> {

    // 数据变化时交给下一个节点处理
    override fun onChanged(it: Any?) {
        chainNode.next?.process()
    }
}
