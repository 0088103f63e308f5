/*
 * A property delegate bound to one MMKV key. It picks the store call by the runtime type of the
 * default when reading and of the value when writing.
 */
package callshow.common.util

import com.obraren.tool.utils.MmkvStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 存在 MMKV 里的属性（Boolean、Int、Long、String）
 */
class AdStatus<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    /**
     * Only Boolean, Int, Long and String work. Any other default, null included, throws on read.
     * For example, AdStatus("k", 0) reads getInt("k", 0).
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Boolean -> MmkvStore.getBoolean(key, default) as T
        is Int -> MmkvStore.getInt(key, default) as T
        is Long -> MmkvStore.getLong(key, default) as T
        is String -> MmkvStore.getString(key, default) as T
        else -> throw IllegalArgumentException("unsupported type of $key")
    }

    /**
     * A null value matches no branch and throws as well.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        when (value) {
            is Boolean -> MmkvStore.putBoolean(key, value)
            is Int -> MmkvStore.putInt(key, value)
            is Long -> MmkvStore.putLong(key, value)
            is String -> MmkvStore.putString(key, value)
            else -> throw IllegalArgumentException("unsupported type of $key")
        }
    }
}
