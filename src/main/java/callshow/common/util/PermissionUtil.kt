/*
 * Requests one runtime permission with PermissionX. The result goes to a callback whose onDenied
 * does nothing unless overridden.
 */
package callshow.common.util

import android.content.Context
import com.permissionx.guolindev.PermissionX
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * asks one runtime permission and tells the callback the outcome
 */
object PermissionUtil {

    abstract class PermissionCallback {
        abstract fun onGranted()

        open fun onDenied() {
        }
    }

    @JvmStatic
    fun requestPermission(context: Context, permission: String, callback: PermissionCallback) {
        // Only a FragmentActivity can host the request. Any other context, such as the
        // application, reports denied without asking.
        val activity = context as? FragmentActivity
        if (activity == null) {
            callback.onDenied()
            return
        }
        PermissionX.init(activity).permissions(permission).request { allGranted, _, _ ->
            if (allGranted) callback.onGranted() else callback.onDenied()
        }
    }
}
