/*
 * Shows a dialog that lists the automatic permissions from PermissionRepository, filtered through
 * AccessibilityChecker, and lets the user grant them one at a time. init builds the list view and
 * the adapter. onResume then creates the PermissionOperator around that adapter, rechecks each
 * permission's state and starts observing the list. The repair button either finishes through
 * onAllPermissionsOpen or sends the first permission not yet in state 1 to PermissionJumpHelper.
 * Finishing runs the runnable given to setRunnable and then dismisses the dialog.
 */
package com.eltaria.callmodule.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.eltaria.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityChecker
import com.test.rommatch.R
import com.test.rommatch.adapters.PermissionListAdapter
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.util.PermissionJumpHelper
import com.test.rommatch.util.PermissionRepository
import com.xm.ark.base.common.EventBusUtil
import org.json.JSONException
import org.json.JSONObject
import unnamed.AdDisplayPolicy
import unnamed.AdGate
import unnamed.PermissionOperator

class PermissionTipsDialog : BaseDialog {
    private var dialog: AlertDialog? = null

    private var mAdapter: PermissionListAdapter? = null
    /**
     * Starts as the full repository list. init replaces it with the filtered list, which the
     * adapter, the operator and the repair click all read afterwards.
     */
    private var permissionList: ArrayList<AutoPermission> = PermissionRepository.getAutoPermissions()
    private var runnable: Runnable? = null
    private var mCurrentPermission: AutoPermission? = null
    private var mPermissionOperatingUtil: PermissionOperator? = null


    private fun onAllPermissionsOpen() {
        runnable?.run()
        dismiss()
    }
    constructor() {

    }

    constructor(activity: FragmentActivity?) : super(activity) {

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_permissiontps
    }

    override fun init(view: View?) {
        view ?: return
        setBackgroundColor(0 )
        setOnClickListener(R.id.dialog_permissiontps_close)
        val dialog_permissiontps_top_list: RecyclerView = view.findViewById(R.id.dialog_permissiontps_top_list)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.isAutoMeasureEnabled = true
        layoutManager.orientation = RecyclerView.VERTICAL
        dialog_permissiontps_top_list.layoutManager = layoutManager
        dialog_permissiontps_top_list.setHasFixedSize(true)
        // Filtering has to happen before the adapter is built, so that the rows shown and the
        // permissions later checked are the same entries.
        permissionList = AccessibilityChecker.filterPermissions(permissionList)
        mAdapter = PermissionListAdapter(permissionList, false)
        dialog_permissiontps_top_list.setAdapter(mAdapter)
        setOnClickListener(R.id.dialog_permissiontps_repair)
    }

    override fun onClick(viewId: Int) {
        if (viewId == R.id.dialog_permissiontps_close) {
            dismiss()
            EventBusUtil.setEvent(20)
        }
        if (viewId == R.id.dialog_permissiontps_repair) {
            trackCSAppDialogClick(StringDecoder.decode(""))
            // The operator is only created in onResume, so a repair click that arrives before the
            // first resume does nothing.
            mPermissionOperatingUtil?.let {
                if (!it.hasMissingPermissions(permissionList)) {
                    onAllPermissionsOpen()
                } else {
                    // Picks the first entry whose state is not 1 and requests it with request code
                    // 1001. For example, states [1, 0, 2] pick the second entry.
                    mCurrentPermission = permissionList.firstOrNull { permission -> permission.state != 1 }
                    mCurrentPermission?.let { permission ->
                        PermissionJumpHelper.getInstance().requestPermission(this, 1001, permission.permissionId)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onResume() {
        PermissionJumpHelper.setTipsVisible(true)
        // Created once and reused on every later resume. Coming back from a settings screen
        // therefore rechecks the same list with the same operator.
        if (mPermissionOperatingUtil == null) {
            mPermissionOperatingUtil = PermissionOperator(
                mAdapter,
                this,
                Runnable { onAllPermissionsOpen() })
        }
        setSize(SizeUtils.dp2px(305f), ViewGroup.LayoutParams.WRAP_CONTENT)
        mPermissionOperatingUtil?.checkPermissions(permissionList, Runnable {})
        mPermissionOperatingUtil?.observe(permissionList)
        super.onResume()
    }




    /**
     * Every dismissal posts event 1 and a click report before the base dismiss. This includes the
     * close button, which posts event 20 afterwards, and the path through onAllPermissionsOpen.
     */
    override fun dismiss() {
        EventBusUtil.setEvent(1)
        trackCSAppDialogClick(StringDecoder.decode(""))
        super.dismiss()
    }

    fun setRunnable(runnable: Runnable?) {
        this.runnable = runnable
    }

    private fun trackCSAppDialogClick(module: String){
        AdDisplayPolicy.trackClick(StringDecoder.decode(""), 2, module)
    }


    companion object {
        val RETAIN_CLOSE_COUNT: Int

        init {
            TextUtils.equals(StringDecoder.decode(""), AdGate.getTag())
            RETAIN_CLOSE_COUNT = 0
        }

        /**
         * Shows PermissionRetainDialog with the given runnable, not this dialog. It then reports a
         * JSON object that holds the dialog name and the number 15; a JSONException there is only
         * printed.
         */
        fun show(
            activity: FragmentActivity?,
            runnable: Runnable?
        ) {
            PermissionRetainDialog.show(activity, runnable)
            val dialog_name = StringDecoder.decode("")
            val jsonObject = JSONObject()
            try {
                jsonObject.put(StringDecoder.decode(""), dialog_name);
                jsonObject.put(StringDecoder.decode(""), 15);
            } catch (e: JSONException) {
                e.printStackTrace();
            }
            AdDisplayPolicy.report(StringDecoder.decode(""), jsonObject);
        }
    }
}
