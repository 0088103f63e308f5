/*
 * A full-screen dialog that requests the permissions in PermissionHelper.permissions one at a
 * time, showing an HTML hint for each while its system request runs. onActivityCreated builds two
 * listeners: permissionCallback receives each result and moves the sequence on, and
 * defaultCallback receives the final outcome. currentIndex is shared by both and is advanced as
 * each request is issued. A "don't ask again" denial is stored in MmkvStore under the permission
 * name and is checked before the first request.
 */
package com.quavafen.callmodule.simple.permission

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import unnamed.AdDisplayGate
import unnamed.MmkvStore

/**
 * 申请权限弹窗
 */
class PermissionAsKDialog : DialogFragment() {
    /**
     * Hint text keyed by permission name; a permission with no entry shows an empty hint.
     */
    private val messages = mutableMapOf(
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode("")
    ).apply {
        put(StringDecoder.decode(""), StringDecoder.decode(""))
        put(StringDecoder.decode(""), StringDecoder.decode(""))
    }
    private lateinit var toastView: TextView
    /**
     * Cleared by any denial, so the final report is denied even if later permissions are granted.
     */
    private var continueOnDeny = true
    /**
     * Index of the next permission to request; while a request is pending it is one past that
     * permission.
     */
    private var currentIndex = 0
    private lateinit var permissionCallback: PermissionHelper.PermissionListener
    /**
     * Receives the overall result; when PermissionHelper.listener is null, a fallback that only
     * dismisses the dialog is used.
     */
    private lateinit var defaultCallback: PermissionHelper.PermissionListener
    private lateinit var permissions: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_permission_request, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toastView = requireView().findViewById(R.id.tv_permission_toast)
        permissions = PermissionHelper.permissions
        defaultCallback = PermissionHelper.listener ?: object : PermissionHelper.PermissionListener {
            override fun grated() {
                dismissAllowingStateLoss()
            }

            override fun denied() {
                dismissAllowingStateLoss()
            }

            override fun forceDenied() {
                AdDisplayGate.track(this)
                dismissAllowingStateLoss()
            }
        }
        // Each result either requests the next permission or, once the list is used up, reports to
        // defaultCallback. Example with two permissions: the first request sets currentIndex to 1;
        // a grant requests index 1 and sets it to 2; a second grant finds 2 > 2 false and reports
        // granted if nothing was denied.
        permissionCallback = object : PermissionHelper.PermissionListener {
            override fun grated() {
                if (permissions.size > currentIndex) {
                    toastView.text = HtmlCompat.fromHtml(messages[permissions[currentIndex]] ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    requestPermission(permissions[currentIndex++])
                } else {
                    if (continueOnDeny) {
                        defaultCallback.grated()
                    } else {
                        defaultCallback.denied()
                    }
                    dismissAllowingStateLoss()
                }
            }

            override fun denied() {
                continueOnDeny = false
                if (permissions.size > currentIndex) {
                    toastView.text = HtmlCompat.fromHtml(messages[permissions[currentIndex]] ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    requestPermission(permissions[currentIndex++])
                } else {
                    dismissAllowingStateLoss()
                    defaultCallback.denied()
                }
            }

            // Only tracks; it neither dismisses the dialog nor notifies defaultCallback.
            override fun forceDenied() {
                AdDisplayGate.track(this)
            }
        }
        // An empty permission list reports granted at once, with no request.
        if (currentIndex >= permissions.size) {
            defaultCallback.grated()
            dismissAllowingStateLoss()
            return
        }
        toastView.text = HtmlCompat.fromHtml(messages[permissions[currentIndex]] ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // If the stored forced-denial flag is set for the first permission, the dialog closes and
        // forceDenied is reported without asking the system.
        if (checkCallerForceDenied(permissions[currentIndex])) {
            dismissAllowingStateLoss()
            defaultCallback.forceDenied()
        } else {
            requestPermission(permissions[currentIndex++])
        }
    }

    private fun requestPermission(permission: String) {
        // currentIndex - 1 is the permission just requested, because the index was advanced when
        // the request was issued.
        fun handleRequestResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
            if (allGranted) {
                permissionCallback.grated()
            } else {
                // 拒绝且不再询问时记录下来，下次直接视为永久拒绝
                if (!shouldShowRequestPermissionRationale(permissions[currentIndex - 1])) {
                    MmkvStore.putBoolean(permissions[currentIndex - 1], true)
                }
                permissionCallback.denied()
            }
        }
        fun requestPermissionGroup(permission: String) {
            // Some permissions are requested together with companion permissions in one call, so
            // allGranted covers the whole group.
            PermissionMediator(this).permissions(ArrayList<String>().apply { 
                add(permission)
                if (permission == StringDecoder.decode("")) {
                    add(StringDecoder.decode(""))
                }
                if (permission == StringDecoder.decode("")) {
                    add(StringDecoder.decode(""))
                    add(StringDecoder.decode(""))
                    add(StringDecoder.decode(""))
                }
            }).request { allGranted, grantedList, deniedList ->
                handleRequestResult(allGranted, grantedList, deniedList)
            }
        }

        requestPermissionGroup(permission)
    }

    /**
     * 未授权、不再显示说明且之前已记录过拒绝时，视为永久拒绝
     */
    private fun checkCallerForceDenied(permission: String): Boolean {
        // True only when the permission is not granted, no rationale would be shown, and a "don't
        // ask again" denial was recorded. A permission that was never requested also shows no
        // rationale, which is why the stored flag is needed.
        var forceDenied = false
        if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED &&
            !requireActivity().shouldShowRequestPermissionRationale(permissions[currentIndex])) {
            forceDenied = MmkvStore.getBoolean(permissions[currentIndex], false)
        }
        return forceDenied
    }
}
