/*
 * Thin wrapper over the MMKV default instance for string and boolean values. The instance property
 * returns the object itself for callers that expect a singleton accessor. MMKV must already be
 * initialized when this object is first touched, because the default instance is fetched when the
 * object loads.
 */
package unnamed

import android.os.Build
import com.tencent.mmkv.MMKV

object MmkvStore {
    /**
     * A null result from defaultMMKV fails object initialization with NullPointerException.
     */
    private val mmkv = MMKV.defaultMMKV()!!

    val instance: MmkvStore
        get() = this

    fun getString(key: String, default: String = ""): String {
        // A null decode result becomes "" rather than the caller's default. For example,
        // getString("k", "x") gives "" if decodeString returns null.
        val value = mmkv.decodeString(key, default) ?: ""
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc")
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return value
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val value = mmkv.decodeBool(key, defaultValue)
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc")
        return value
    }

    fun putString(key: String, value: String): Boolean {
        // The Boolean passed back is MMKV's success flag for the write.
        val result = mmkv.encode(key, value)
        if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
        return result
    }

    fun putBoolean(key: String, value: Boolean): Boolean {
        val result = mmkv.encode(key, value)
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc")
        return result
    }

}
