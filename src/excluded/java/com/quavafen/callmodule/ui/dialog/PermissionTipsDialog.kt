/*
 * Shows a dialog that lists the permissions the app requires and walks the user through granting
 * them one at a time. init builds the list through the permission checker and an adapter. The
 * repair button asks PermissionManager for the first entry whose state is not 1. onResume sets up
 * a PermissionOperatingUtil that watches the same list and calls onAllPermissionsOpen once nothing
 * is left ungranted. That path runs the runnable given through setRunnable and then closes the
 * dialog, and each call to dismiss raises an event-bus event and a click track. The companion's
 * show opens a separate retain dialog and records a tracking event.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.R
import com.test.rommatch.adapters.PermissionListAdapter
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.PermissionManager2
import com.xm.ark.base.common.EventBusUtil
import org.json.JSONException
import org.json.JSONObject
import unnamed.AdDisplayGate
import unnamed.PermissionOperatingUtil
import unnamed.SettingsStore

class PermissionTipsDialog : BaseDialog {

    /**
     * Starts as the required list; init replaces it with the checker's result, and that same list
     * is then used by the adapter, the repair handler and the monitor set up in onResume.
     */
    private var permissionList: ArrayList<AutoPermission> =
        PermissionManager2.getRequiredPermissions()
    private var dialog: AlertDialog? = null
    private var mAdapter: PermissionListAdapter? = null
    /**
     * The entry sent for a request by the repair button; it is set to null when no entry has a
     * state other than 1.
     */
    private var mCurrentPermission: AutoPermission? = null
    /**
     * Created in the first onResume and kept afterwards, so later resumes reuse the same instance.
     */
    private var mPermissionOperatingUtil: PermissionOperatingUtil? = null

    companion object {

        init {
            TextUtils.equals(StringDecoder.decode(""), SettingsStore.getValue())
        }

        val RETAIN_CLOSE_COUNT: Int = 0
            get() {
                val count = field
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                return count
            }

        /**
         * Opens PermissionRetainDialog with the given activity and runnable, not this dialog, then
         * records a tracking event whose properties hold a decoded value and the number 15; a
         * JSONException while building them is only printed, and the event is still sent.
         */
        fun show(activity: FragmentActivity?, runnable: Runnable?) {
            PermissionRetainDialog.show(activity, runnable)

            val eventValue = StringDecoder.decode("")
            val properties = JSONObject()
            try {
                properties.put(
                    StringDecoder.decode(""),
                    eventValue
                )
                properties.put(StringDecoder.decode(""), 15)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AdDisplayGate.trackEvent(StringDecoder.decode(""), properties)
            if (System.currentTimeMillis() < 0x4_000_000) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    constructor() : super()
    constructor(context: FragmentActivity?) : super(context)

    private var runnable: Runnable? = null

    /**
     * This is the common end of the repair button and the monitor callback. The caller's runnable
     * runs first, then the dialog closes, so the runnable fires before dismiss sends its event and
     * click track.
     */
    private fun onAllPermissionsOpen() {
        runnable?.run()
        dismiss()
        if (System.currentTimeMillis() < 0x4_000_000) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun trackCSAppDialogClick(buttonName: String) {
        AdDisplayGate.trackDialogEvent(
            StringDecoder.decode(""),
            2,
            buttonName
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Closing through here always sends event-bus event 1 and the click track before the base
     * dialog is dismissed; the close button then adds event 20 on top.
     */
    override fun dismiss() {
        EventBusUtil.setEvent(1)
        trackCSAppDialogClick(StringDecoder.decode(""))
        super.dismiss()
        if (Build.BRAND == "noah") {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    override val layoutId: Int
        get() {
            if (System.currentTimeMillis() < 0x4_000_000) {
                println("i will go to cinema but not a kfc")
            }
            return R.layout.dialog_permissiontps
        }

    /**
     * A null view returns early and leaves mAdapter null.
     */
    override fun init(view: View?) {
        if (view == null) return

        setBackgroundColor(Color.TRANSPARENT)

        setOnClickListener(R.id.dialog_permissiontps_close)

        val recyclerView = view.findViewById<RecyclerView>(R.id.dialog_permissiontps_top_list)
        val manager = LinearLayoutManager(activity)

        // 让 RecyclerView 根据子 item 高度自适应
        manager.isAutoMeasureEnabled = true
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager
        recyclerView.setHasFixedSize(true)

        // The adapter is built over the list the checker returns, which also replaces the field.
        permissionList = AccessibilityPermissionChecker.checkPermissions(permissionList)
        mAdapter = PermissionListAdapter(permissionList, false)
        recyclerView.adapter = mAdapter

        setOnClickListener(R.id.dialog_permissiontps_repair)
    }

    override fun onClick(viewId: Int) {
        if (viewId == R.id.dialog_permissiontps_close) {
            dismiss()
            EventBusUtil.setEvent(20)

        }
        if (viewId == R.id.dialog_permissiontps_repair) {

            trackCSAppDialogClick(StringDecoder.decode(""))

            // Comparing with false sends a null monitor, which gives null, into the request branch
            // rather than closing. For example, a tap before the first onResume requests the first
            // entry whose state is not 1.
            if (mPermissionOperatingUtil?.hasUngrantedPermissions(permissionList) == false) {
                onAllPermissionsOpen()
            } else {
                // Permissions are requested one at a time with request code 1001; entries with
                // state 1 are skipped, and if none remain nothing is requested.
                mCurrentPermission = permissionList.firstOrNull { it.state != 1 }
                mCurrentPermission?.let {
                    PermissionManager.getInstance().requestPermissionFromFragmentCode(this, 1001, it.permissionId)
                }
            }
        }
        if (Build.BRAND == "noah") {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (System.currentTimeMillis() < 0x4_000_000) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onResume() {
        // This runs on every resume. The monitor is created only once, but startMonitoring and
        // bindPermissions are given the current list each time, before the base onResume.
        PermissionManager.setEnabled(true)
        if (mPermissionOperatingUtil == null) {
            // The monitor's completion callback closes the dialog through onAllPermissionsOpen,
            // the same path the repair button takes when nothing is left ungranted.
            mPermissionOperatingUtil = PermissionOperatingUtil(mAdapter, this) {
                onAllPermissionsOpen()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
        }
        // Width is 305 dp converted to pixels, and height wraps the content.
        setSize(SizeUtils.dp2px(305f), ViewGroup.LayoutParams.WRAP_CONTENT)
        mPermissionOperatingUtil?.startMonitoring(permissionList) {
            if (System.currentTimeMillis() < 0x4_000_000) {
                println("i will go to cinema but not a kfc")
            }
        }
        mPermissionOperatingUtil?.bindPermissions(permissionList)
        super.onResume()
        if (Build.BRAND == "noah") {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * The runnable is read only in onAllPermissionsOpen and may stay null, in which case the
     * dialog simply closes.
     */
    fun setRunnable(runnable: Runnable?) {
        this.runnable = runnable
        if (System.currentTimeMillis() < 0x4_000_000) {
            println("i will go to cinema but not a kfc")
        }
    }
}
