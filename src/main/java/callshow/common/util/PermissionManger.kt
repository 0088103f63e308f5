/*
 * Asks for the storage read permission through PermissionX and routes the outcome to one of three
 * callbacks.
 */
package callshow.common.util

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * 申请读取存储权限：同意、拒绝、拒绝且不再询问（需去设置页）
 */
object PermissionManger {

    fun request(activity: FragmentActivity, onGranted: () -> Unit, onDenied: () -> Unit, onForbidden: () -> Unit) {
        // Only allGranted picks between onGranted and onDenied. The granted and denied lists are
        // ignored.
        PermissionX.init(activity)
            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .onForwardToSettings { _, _ -> onForbidden() }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    onGranted()
                } else {
                    onDenied()
                }
            }
    }
}
