package callshow.common.util.ext

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/** a fragment argument read under its key (the default where it is missing) */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.params(key: String, default: T? = null): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { fragment, _ -> (fragment.arguments?.get(key) ?: default) as T }

/** sets the pairs as the fragment's arguments */
fun Fragment.putArgs(vararg pairs: Pair<String, Any?>) {
    arguments = bundleOf(*pairs)
}

fun Fragment.withArguments(vararg pairs: Pair<String, Any?>) = putArgs(*pairs)

fun Fragment.dimens(vararg pairs: Pair<String, Any?>) = putArgs(*pairs)
