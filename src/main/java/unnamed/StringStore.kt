/*
 * Persists one string under a single fixed key through KeyValueStore. saveString overwrites the
 * stored value, and getString returns it, or "" when nothing has been stored.
 */
package unnamed

import android.os.Build
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.KeyValueStore

object StringStore {
    /**
     * The key is decoded once when the object loads and is shared by both methods.
     */
    private val storageKey = StringDecoder.decode("")

    fun saveString(value: String) {
        KeyValueStore.putString(storageKey, value)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun getString(): String {
        val value = KeyValueStore.getString(storageKey, "")
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc")
        return value
    }


}
