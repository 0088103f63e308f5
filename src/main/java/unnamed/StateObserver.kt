package unnamed

import androidx.lifecycle.Observer

/**
 * 具体观察者
 */
class StateObserver(private val host:ChainHost) : Observer<String> {
    // getNext() is protected; this class sits in the same package, where the JVM allows the call
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun onChanged(value: String) {
        host.getNext()?.apply {
            process()
        }
        if (1 shl 26>System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
