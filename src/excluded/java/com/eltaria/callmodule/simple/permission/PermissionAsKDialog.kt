/*
 * A full-screen dialog walks through the permission list from PermissionRequestState one entry at
 * a time, showing rationale text for each and requesting it (with any companion permissions)
 * through PermissionMediator. onActivityCreated sets up the view, the list and two callbacks, then
 * starts the first request. Each result goes to onPermissionResult, which calls requestCallback,
 * and that either requests the next entry or reports the final outcome to resultCallback and
 * dismisses. A denial anywhere in the sequence makes the final outcome denied. The lifecycle
 * overrides at the end also report to FragmentTrackHelper.
 */
package com.eltaria.callmodule.simple.permission

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecoder
import com.permissionx.guolindev.PermissionMediator
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import unnamed.RingtoneSetter
import unnamed.UiHelper

class PermissionAsKDialog : DialogFragment() {
    /**
     * Maps a permission key to the HTML rationale shown in toastView while that key is requested;
     * a missing key shows empty text. Two more entries are added only on API 26 and above.
     */
    private val rationaleMessages = mutableMapOf(
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
    ).also {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            it[StringDecoder.decode("")] = StringDecoder.decode("")
            it[StringDecoder.decode("")] = StringDecoder.decode("")
        }
    }
    private lateinit var toastView: TextView
    /**
     * Stays true only while no group in the sequence has been denied; once false, reaching the end
     * reports denied instead of granted.
     */
    private var allowGrantCallback = true
    /**
     * Index of the next permission to request. It is incremented as each request starts, so the
     * one awaiting a result is at permissionIndex - 1.
     */
    private var permissionIndex = 0
    private lateinit var permissions: List<String>
    private lateinit var resultCallback: PermissionRequestState.Callback
    /**
     * Step callback driven by onPermissionResult, while resultCallback receives only the final
     * outcome.
     */
    private lateinit var requestCallback: PermissionRequestState.Callback

    private fun onPermissionResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {

        // allGranted covers the whole requested group, so one refused companion permission makes
        // the group denied.
        if (allGranted) {
            requestCallback.grated()
        } else {
            // Remember permissions the user refused without a rationale being offered again
            if (!shouldShowRequestPermissionRationale(permissions[permissionIndex - 1])) {
                // Stored per permission so a later opening of this dialog can treat it as
                // force-denied, via the check in onActivityCreated.
                RingtoneSetter.setPermanentlyDenied(permissions[permissionIndex - 1], true)
            }
            requestCallback.denied()
        }
    }

    /**
     * Requests the given permission together with companions for two specific keys; one key gets
     * an extra companion on API 26+. For that key on API 26+, four permissions are requested
     * together.
     */
    private fun requestPermissionGroup(permission: String) {
        val list = arrayListOf(permission)
        if (permission == StringDecoder.decode("")) {
            list.add(StringDecoder.decode(""))
        }
        if (permission == StringDecoder.decode("")) {
            list.add(StringDecoder.decode(""))
            list.add(StringDecoder.decode(""))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                list.add(StringDecoder.decode(""))
            }
        }
        // The result arrives later through the lambda, and that result is what moves the sequence
        // forward.
        PermissionMediator(this)
            .permissions(
                list
            )
            .request { allGranted, grantedList, deniedList ->
                onPermissionResult(
                    allGranted,
                    grantedList,
                    deniedList
                )
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toastView = requireView().findViewById(R.id.tv_permission_toast)
        permissions = PermissionRequestState.permissions()
        // Without a registered callback, the fallback only dismisses the dialog, and also closes
        // it through UiHelper on force-denied.
        resultCallback = PermissionRequestState.callback() ?: object : PermissionRequestState.Callback {
            override fun forceDenied() {
                UiHelper.closeDialog(this)
                dismissAllowingStateLoss()
            }

            override fun denied() {
                dismissAllowingStateLoss()
            }

            override fun grated() {
                dismissAllowingStateLoss()
            }
        }
        requestCallback = object : PermissionRequestState.Callback {
            override fun grated() {
                // With three permissions, once the third request has started permissionIndex is 3,
                // so the next result takes the else branch.
                if (permissions.size > permissionIndex) {
                    toastView.text = HtmlCompat.fromHtml(rationaleMessages[permissions[permissionIndex]] ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    requestPermissionGroup(permissions[permissionIndex++])
                } else {
                    // Grants that follow an earlier denial still end as denied.
                    if (allowGrantCallback) {
                        resultCallback.grated()
                    } else {
                        resultCallback.denied()
                    }
                    dismissAllowingStateLoss()
                }
            }

            override fun denied() {
                // A denial does not stop the sequence; the remaining permissions are still
                // requested.
                allowGrantCallback = false
                if (permissions.size > permissionIndex) {
                    toastView.text = HtmlCompat.fromHtml(rationaleMessages[permissions[permissionIndex]] ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    requestPermissionGroup(permissions[permissionIndex++])
                } else {
                    dismissAllowingStateLoss()
                    resultCallback.denied()
                }
            }

            override fun forceDenied() {
                UiHelper.closeDialog(this)
            }
        }
        // An empty permission list counts as granted at once.
        if (permissionIndex >= permissions.size) {
            resultCallback.grated()
            dismissAllowingStateLoss()
        } else {
            toastView.text = HtmlCompat.fromHtml(rationaleMessages[permissions[permissionIndex]] ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Can only become true on API 23 and above.
            var forceDenied = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                permissions[permissionIndex]
                        ) != PackageManager.PERMISSION_GRANTED) {
                    val activity = requireActivity()
                    // A refused permission that can no longer be asked for counts as force-denied
                    if (!activity.shouldShowRequestPermissionRationale(permissions[permissionIndex])) {
                        // The stored flag separates a lasting refusal from a permission never
                        // asked yet, for which the rationale check is also false.
                        if (RingtoneSetter.isPermanentlyDenied(permissions[permissionIndex], false)) {
                            forceDenied = true
                        }
                    }
                }
            }
            // A force-denied first permission ends the dialog without requesting any of the
            // others.
            if (forceDenied) {
                dismissAllowingStateLoss()
                resultCallback.forceDenied()
            } else {
              // Only the first permission gets this check; later ones are requested directly by
              // requestCallback.
              requestPermissionGroup(permissions[permissionIndex++])
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The layout must contain tv_permission_toast, which onActivityCreated looks up through
        // requireView.
        return inflater.inflate(R.layout.dialog_permission_request, null)
    }

    /**
     * Each of these overrides calls super and then reports the same lifecycle event to
     * FragmentTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
