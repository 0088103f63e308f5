package callshow.common.util.ext

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * a fragment argument read under its key, as Bundle's typed getters read: a value of another type counts as
 * missing, and a missing one gives the default (else 0 / false for numbers and flags, null for the rest)
 */
inline fun <reified T> Fragment.params(key: String, default: T? = null): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { fragment, _ -> argumentOf(fragment, key, default, classOf(typeOf<T>())) }

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal fun <T> argumentOf(fragment: Fragment, key: String, default: T?, type: Class<*>): T {
    val value = fragment.arguments?.get(key)
    if (value != null && type.isInstance(value)) return value as T
    if (default != null) return default
    return when (type) {
        java.lang.Integer::class.java -> 0
        java.lang.Long::class.java -> 0L
        java.lang.Float::class.java -> 0f
        java.lang.Double::class.java -> 0.0
        java.lang.Boolean::class.java -> false
        else -> null
    } as T
}

/** sets the pairs as the fragment's arguments */
fun Fragment.putArgs(vararg pairs: Pair<String, Any?>) {
    arguments = bundleOf(*pairs)
}

fun Fragment.withArguments(vararg pairs: Pair<String, Any?>) = putArgs(*pairs)

fun Fragment.dimens(vararg pairs: Pair<String, Any?>) = putArgs(*pairs)

/** the Java class (boxed for numbers and flags) of a type; Object where it names none */
@PublishedApi
internal fun classOf(type: KType): Class<*> = (type.classifier as? KClass<*>)?.javaObjectType ?: Any::class.java
