/*
 * Replaces a fragment's whole argument bundle with one built from the pairs, dropping any earlier
 * arguments.
 */
package callshow.common.util.ext

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * 给 Fragment 设置参数
 */
object FragmentArgs {

    fun putArguments(fragment: Fragment, vararg pairs: Pair<String, Any?>) {
        fragment.arguments = bundleOf(*pairs)
    }
}
