/*
 * Shows a permission repair screen that sorts the app's permissions into a not-yet-granted group
 * and a granted group in an expandable list, and lets the user open the matching system setting
 * for any item. Each onResume re-checks the item the user last tapped (kept in
 * mPermissionItemInfo), then rebuilds the list through initData. If that item still fails its
 * check, a confirmation dialog rebuilds it instead. A one-key fix panel and an "all allowed" panel
 * are shown or hidden from the combined grant state, the ROM type and the injected fromPath. When
 * fromPath matches a given route, the lock-screen permission is also required and is sent back as
 * the activity result on exit.
 */
package com.eltaria.callmodule.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import callshow.common.bean.FunctionManager
import callshow.common.util.ActivityLauncher
import callshow.common.util.EventTracker
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.RomUtils
import com.eltaria.base.ext.highlight
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.PermissionItemInfo
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.receiver.MyDeviceReceiver
import com.eltaria.callmodule.ui.adapter.FixToolAdapter
import com.eltaria.callmodule.ui.view.CommonActionBar
import com.eltaria.callmodule.ui.view.OnekeyFixConstraintLayout
import com.eltaria.callmodule.util.CallRecordHelper
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callmodule.util.TipDisplayHelper
import com.eltaria.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityChecker
import com.imusic.ringshow.accessibilitysuper.util.PermissionHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.test.rommatch.fragment.PermissionGuideFragment
import com.test.rommatch.util.PermissionJumpHelper
import com.test.rommatch.util.RomPermissionChecker
import com.test.rommatch.util.RomTypeUtil
import kotlin.jvm.JvmField
import unnamed.ConfigProvider
import unnamed.PermissionStateManager
import unnamed.UiHelper

/**
 * Opened through ARouter at this path. ARouter fills fromPath in onCreate, which changes which
 * permissions are listed and what result is returned.
 */
@Route(path = "/callshow/FixToolActivity")
@SuppressLint("NonConstantResourceId")
class FixToolActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var mActionBar: CommonActionBar
    private lateinit var mExpandListView: ExpandableListView
    private lateinit var mOneKeyFixView: View
    private lateinit var mLineDashIv: ImageView
    private lateinit var mOnKeyTipsTv: TextView
    private lateinit var mFixBottomView: ImageView
    private lateinit var mOnKeyFixTv: TextView
    private lateinit var mOneKeyBtn: View
    private lateinit var mOneKeyView: OnekeyFixConstraintLayout
    private lateinit var mAllPermissionsAllowView: View
    private lateinit var mBtnSetCallshow: TextView
    private lateinit var mFlyingUpTv: TextView
    private lateinit var mAdapter: FixToolAdapter
    private var mDashLineAnim: ValueAnimator? = null
    private var mPermissionItemInfo: PermissionItemInfo? = null
    /**
     * When true, every icon choice below takes the alternate "_trial" drawable. Nothing in this
     * class assigns it after declaration.
     */
    private var isStoreCheckHide = false
    /**
     * Extra permission ids that are checked outside RomPermissionChecker. initData may append 16
     * or replace the array with just 16. Because it is an instance field, those changes last
     * across later rebuilds of the list.
     */
    private var otherPermissionIds = intArrayOf(14, 15)

    companion object {
        // Static flag that lets the one-key panel show on the first onResume only. init sets it
        // (true unless an intent extra says otherwise), and onResume and the circle_out click
        // clear it.
        @JvmField
        var shouldShowOneKey = false

        // Tip texts keyed by the same ids 14 and 15 that otherPermissionIds starts with.
        var otherPermissionTips: MutableMap<Int, String> = mutableMapOf(
            14 to StringDecoder.decode(""),
            15 to StringDecoder.decode("")
        )
    }


    /**
     * Route tag filled by ARouter.inject. It keeps its default until onCreate injects it, so
     * anything that reads it must run after injection.
     */
    @JvmField
    @Autowired(name = "fromPath")
    var fromPath: String = ""

    /**
     * Prepares PermissionJumpHelper for this activity with an empty list and a guide fragment,
     * reads the one-key flag from the intent, then wires views. It must run after every lateinit
     * view field is bound in onCreate.
     */
    fun init() {
        val instance = PermissionJumpHelper.getInstance()
        instance.setup(this, ArrayList(1))
        instance.attach(this, PermissionGuideFragment()) { }

        // Defaults to showing the one-key panel; the intent extra, when present, overrides it
        // (missing value also reads as true).
        shouldShowOneKey = true
        val presentIntent = intent
        if (presentIntent.hasExtra(StringDecoder.decode(""))) {
            shouldShowOneKey = presentIntent.getBooleanExtra(StringDecoder.decode(""), true)
        }

        initView()
        initBottomView()
    }


    /**
     * Builds list entries for the extra ids 14, 15 and 16. It returns null for any other id, and
     * for 14 below Android 6.0, so initData skips those entries.
     */
    private fun getOtherPermissionItem(id: Int): PermissionItemInfo? {
        val info = PermissionItemInfo()
        info.setPermissionId(id)
        // Grant state for 14 and 15 comes from a stored flag keyed by a prefix plus the id.
        // ignoreBatteryOptimization and the showDialog buttons write that flag.
        info.setGranted(CallRecordHelper.getBoolean(StringDecoder.decode("") + id))
        when (id) {
            14 -> {
                // 只有Android 6.0以上才判断设备管理器权限
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    info.setResId(
                        if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial
                        else R.mipmap.ic_permission_set_stable
                    )
                    info.setName(StringDecoder.decode(""))
                    info
                } else null
            }
            15 -> {
                info.setResId(
                    if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial
                    else R.mipmap.ic_permission_set_battery
                )
                info.setName(StringDecoder.decode(""))
                return info
            }
            16 -> {
                info.setResId(
                    if (isStoreCheckHide) R.mipmap.ic_permission_loacksrc_trial
                    else R.mipmap.ic_permission_loacksrc
                )
                info.setName(StringDecoder.decode(""))
                // For id 16, the stored flag is overridden by a live check of the lock-screen
                // manager.
                info.setGranted(ConfigProvider.getInstance().getLockScreenShowManager().isGranted(this@FixToolActivity))
                return info
            }
        }
        return null
    }

    /**
     * Builds a list entry for an id reported by RomPermissionChecker. Ids not matched below keep
     * only their id and grant state, with no icon or name set.
     */
    private fun getPermissionItem(id: Int): PermissionItemInfo {
        val info = PermissionItemInfo()
        info.setPermissionId(id)
        // An item counts as granted only when the status query with mode 2 returns exactly 3; any
        // other status puts it in the closed group.
        info.setGranted(
            AccessibilityChecker.getPermissionStatus(
                this,
                id,
                2
            ) == 3
        )
        when (id) {
            1 -> {
                info.setResId(
                    if (isStoreCheckHide) R.mipmap.ic_permission_floatwindow_trial
                    else R.mipmap.ic_permission_floatwindow
                )
                info.setName(StringDecoder.decode(""))
            }

            2 -> {
                info.setResId(
                    if (isStoreCheckHide) R.mipmap.ic_permission_notify_trial
                    else R.mipmap.ic_permission_notify
                )
                info.setName(StringDecoder.decode(""))
            }

            3 -> {
                info.setResId(
                    if (isStoreCheckHide) R.mipmap.ic_permission_autostart_trial
                    else R.mipmap.ic_permission_autostart
                )
                info.setName(StringDecoder.decode(""))
            }

            100 -> {
                info.setResId(
                    if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial
                    else R.mipmap.ic_permission_background_jump
                )
                info.setName(StringDecoder.decode(""))
            }

            31 -> {
                info.setResId(
                    if (isStoreCheckHide) R.mipmap.ic_permission_list_trial_audio
                    else R.mipmap.ic_permission_set_ring
                )
                info.setName(StringDecoder.decode(""))
            }

            32 -> {
                info.setResId(
                    if (isStoreCheckHide) R.mipmap.ic_permission_loacksrc_trial
                    else R.mipmap.ic_permission_loacksrc
                )
                info.setName(StringDecoder.decode(""))
            }
        }
        return info
    }


    /**
     * Sets the caller's result before finishing, because a result set after finish would not reach
     * the caller.
     */
    private fun handleBack() {
        setWxServiceCallback()
        finish()
    }


    /**
     * Below Android 6.0 this does nothing. Otherwise, if the app is not yet exempt, it launches
     * the exemption request with a package URI. If it is already exempt, it records the flag for
     * this id as granted and opens a different settings screen.
     */
    @SuppressLint("BatteryLife")
    private fun ignoreBatteryOptimization(id: Int) {
        val powerManager = getSystemService(StringDecoder.decode("")) as PowerManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val hasIgnored = powerManager.isIgnoringBatteryOptimizations(packageName)
            // 判断当前APP是否有加入电池优化的白名单
            if (!hasIgnored) {
                val ignoreBatteryIntent = Intent(StringDecoder.decode(""))
                ignoreBatteryIntent.data = Uri.parse(StringDecoder.decode("") + packageName)
                startActivity(ignoreBatteryIntent)
            } else {
                // Already exempt, so the stored flag is set here; getOtherPermissionItem will then
                // list id 15 as granted.
                CallRecordHelper.putBoolean(StringDecoder.decode("") + id, true)
                val intent = Intent(StringDecoder.decode(""))
                packageManager.resolveActivity(intent, 0)
                startActivity(intent)
            }
        }
    }


    /**
     * Both action-bar buttons route to onClick, which tells them apart by view id (iv_back versus
     * btn_action_right).
     */
    private fun initActionBar() {
        UiHelper.applyStatusBar(this, true)
        mActionBar.setTitle(StringDecoder.decode(""))
        mActionBar.setTextColor(Color.WHITE)
        mActionBar.setActionBg(R.mipmap.ic_setting_faq)
        mActionBar.setBackButtonOnClickListener(this)
        mActionBar.setActionButtonOnClickListener(this)
    }

    private fun initBottomView() {
        mFixBottomView.setOnClickListener(this)
        val text = StringDecoder.decode("")
        val mSpan = SpannableStringBuilder(text)
        // Colours only the characters at indexes 6, 7 and 8 of the tip text; end index 9 is
        // exclusive.
        mSpan.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
            6,
            9,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mOnKeyTipsTv.text = mSpan
        mOnKeyFixTv.setOnClickListener(this)
    }

    /**
     * Rebuilds both permission groups from scratch on every call. It merges RomPermissionChecker
     * ids, the extra ids and the default-dialer entry, then hands the groups to the adapter and
     * starts the dash-line animation sized to the closed count.
     */
    private fun initData() {
        val workGroupItemInfos = ArrayList<String>()
        val allPermissionItems = ArrayList<List<PermissionItemInfo>>()
        val openPermissionList = java.util.ArrayList<PermissionItemInfo>()
        val closedPermissionList = java.util.ArrayList<PermissionItemInfo>()

        // Only the keys of this map are used; each item's grant state is queried again in
        // getPermissionItem.
        val map: Map<Int, Boolean> = RomPermissionChecker.getPermissionMap(this)
        val iterator = map.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val permissionInfo = getPermissionItem(next.key)
            if (permissionInfo.isGranted) {
                openPermissionList.add(permissionInfo)
            } else {
                closedPermissionList.add(permissionInfo)
            }
        }

        // Number of stored themes with isCurrentWechatTheme set. A count above zero pulls the
        // lock-screen item (16) into the list when it is not granted.
        val count = ThemeDao.themeDataBox.query()
            .equal(ThemeData_.isCurrentWechatTheme, true)
            .build().count()
        // && binds tighter than ||, so this reads as: fromPath matches, or (a flagged theme exists
        // and lock screen is not granted).
        if (StringDecoder.decode("") == fromPath || count > 0
            && !ConfigProvider.getInstance().getLockScreenShowManager().isGranted(this)
        ) {
            // The field persists between calls, so without this check every rebuild would append
            // another 16.
            if (!otherPermissionIds.contains(16)) {
                otherPermissionIds = otherPermissionIds.plus(16)
            }
        }

        val videoRingtone: Boolean = VideoRingtoneHelper.isVideoRingtoneSet(this)
        // In this route with a video ringtone set, the list is cut down to the lock-screen item
        // alone. The one-key panel is hidden, and the dialer block below is skipped for the same
        // ringtone reason.
        if (videoRingtone &&
            StringDecoder.decode("") == fromPath
        ) {
            otherPermissionIds = intArrayOf(16)
            openPermissionList.clear()
            closedPermissionList.clear()
            mOneKeyView.visibility = View.GONE
        }

        // Null entries (unsupported id, or 14 below Android 6.0) are skipped rather than listed.
        for (i in otherPermissionIds.indices) {
            val permissionInfo = getOtherPermissionItem(otherPermissionIds[i])
            if (permissionInfo == null) {
                continue
            } else if (permissionInfo.isGranted) {
                openPermissionList.add(permissionInfo)
            } else {
                closedPermissionList.add(permissionInfo)
            }
        }

        // The dialer entry needs dialer support and Android 6.0 or later. On ROMs flagged special
        // it needs a version strictly above 6.0.
        if (RomPermissionChecker.isDialerSupported() &&
            (if (RomTypeUtil.isSpecialRom()) Build.VERSION.SDK_INT > Build.VERSION_CODES.M
            else Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        ) {
            if (!VideoRingtoneHelper.isVideoRingtoneSet(this)) {
                val info = PermissionItemInfo()
                info.permissionId = -1
                info.resId =
                    if (isStoreCheckHide) R.mipmap.ic_permission_call_trial else R.mipmap.ic_permission_call
                info.name = StringDecoder.decode("")
                if (SystemUtil.isDefaultDialer(this)) {
                    info.setGranted(true)
                    openPermissionList.add(info)
                } else {
                    info.setGranted(false)
                    closedPermissionList.add(info)
                }
                val defaultDialerInfosSize = closedPermissionList.size
            }
        }

        // The closed group is added first, so it becomes group 0 and appears above the granted
        // group; empty groups are left out entirely.
        if (closedPermissionList.isNotEmpty()) {
            val title = StringDecoder.decode("")
            workGroupItemInfos.add(title)
            allPermissionItems.add(closedPermissionList)
        }

        if (openPermissionList.isNotEmpty()) {
            val title = StringDecoder.decode("")
            workGroupItemInfos.add(title)
            allPermissionItems.add(openPermissionList)
        }
        // Adapter data and the list adapter are replaced each time, so group indexes match
        // workGroupItemInfos positions.
        mAdapter.setData(workGroupItemInfos, allPermissionItems)
        mExpandListView.setAdapter(mAdapter)
        val groupCount = mAdapter.getGroupCount()
        // Every group is expanded here, and the group click listener in initView keeps them from
        // collapsing.
        for (i in 0 until groupCount) {
            mExpandListView.expandGroup(i)
        }
        // Delayed 500 ms so the list has laid out before the dash line is sized from the adapter's
        // header height.
        mExpandListView.postDelayed(Runnable {
            showLineDashIv(closedPermissionList.size)
        }, 500)
    }

    /**
     * Sets panel visibility and listeners, then attaches an empty adapter. The real data arrives
     * later from initData, called through onResume and showDialog.
     */
    private fun initView() {
        initActionBar()

        // The one-key panel needs the static flag, at least one missing permission and a non-vivo
        // ROM.
        if (shouldShowOneKey && !RomPermissionChecker.isAllPermissionsGranted() && !RomUtils.isVivo()) {
            mOneKeyView.visibility = View.VISIBLE
        } else {
            mOneKeyView.visibility = View.GONE
        }

        setAllPermissionsAllowViewVisible()

        mBtnSetCallshow.setOnClickListener(this)
        findViewById<View>(R.id.tv_help).setOnClickListener(this)
        mOneKeyBtn.setOnClickListener(this)
        mFlyingUpTv.setOnClickListener(this)

        mAdapter = FixToolAdapter(this)
        mExpandListView.setAdapter(mAdapter)

        // Each tap either shows a tip when already granted, or remembers the item in
        // mPermissionItemInfo and opens the matching setting, so the next onResume can verify it
        // in showDialog.
        mAdapter.setOnPermissionClickOpenListener { info ->
            when (info.permissionId) {

                -1 -> {
                    // The dialer entry clears the pending item, so returning from this screen
                    // never triggers the confirmation dialog.
                    mPermissionItemInfo = null
                    if (!SystemUtil.isDefaultDialer(this@FixToolActivity)) {
                        ActivityLauncher.launch(this@FixToolActivity)
                    } else {
                        SystemUtil.requestDefaultDialer(this)
                    }
                }

                14 -> {
                    val hasOpen = CallRecordHelper.getBoolean(StringDecoder.decode(""))
                    if (hasOpen) {
                        TipDisplayHelper.showTip(StringDecoder.decode(""))
                    } else {
                        // Opens the device-admin request naming MyDeviceReceiver as the component.
                        mPermissionItemInfo = info
                        TipDisplayHelper.showNotice(getString(R.string.permission_toast_device))
                        val devicePolicyIntent = Intent(StringDecoder.decode(""))
                        devicePolicyIntent.putExtra(
                            StringDecoder.decode(""),
                            ComponentName(this@FixToolActivity, MyDeviceReceiver::class.java)
                        )
                        startActivity(devicePolicyIntent)
                    }
                }

                15 -> {
                    val hasOpen = CallRecordHelper.getBoolean(StringDecoder.decode(""))
                    if (hasOpen) {
                        TipDisplayHelper.showTip(StringDecoder.decode(""))
                    } else {
                        mPermissionItemInfo = info
                        // The stored flag is checked first so an already recorded exemption only
                        // shows a tip.
                        ignoreBatteryOptimization(info.permissionId)
                    }
                }

                16 -> {
                    val granted = ConfigProvider.getInstance().getLockScreenShowManager()
                        .isGranted(this@FixToolActivity)
                    if (granted) {
                        TipDisplayHelper.showTip(StringDecoder.decode(""))
                    } else {
                        // Id 16 always counts as success in showDialog, so no confirmation dialog
                        // follows this request.
                        mPermissionItemInfo = info
                        ConfigProvider.getInstance().getLockScreenShowManager()
                            .requestPermission(this@FixToolActivity)
                    }
                }

                else -> {
                    // Generic ids go through PermissionJumpHelper with request code 1001; its
                    // outcome comes back via onActivityResult.
                    mPermissionItemInfo = info
                    PermissionJumpHelper.getInstance().requestPermission(this,
                        1001,
                        info.permissionId
                    )
                }
            }


        }
        // Returning true consumes the group click, so groups stay expanded; only the tracking call
        // runs.
        mExpandListView.setOnGroupClickListener { parent, v, groupPosition, id ->
            // 分组的点击事件被消费，不展开或收起
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition)
            true
        }
    }

    /**
     * Shows the "all allowed" panel when every RomPermissionChecker permission is granted. In the
     * matching route, or when a flagged theme exists, the lock-screen permission must be granted
     * as well.
     */
    private fun setAllPermissionsAllowViewVisible() {
        val count =
            ThemeDao.themeDataBox.query().equal(ThemeData_.isCurrentWechatTheme, true)
                .build()
                .count()
        val b = StringDecoder.decode("") == fromPath
        if (b || count > 0) {
            if (RomPermissionChecker.isAllPermissionsGranted() && ConfigProvider.getInstance()
                    .getLockScreenShowManager().isGranted(this@FixToolActivity)
            ) {
                mAllPermissionsAllowView.visibility = View.VISIBLE
            } else {
                mAllPermissionsAllowView.visibility = View.GONE
            }
        } else {

            if (RomPermissionChecker.isAllPermissionsGranted()) {
                mAllPermissionsAllowView.visibility = View.VISIBLE
            } else {
                mAllPermissionsAllowView.visibility = View.GONE
            }
        }
    }

    /**
     * Sets a result only for the matching route: RESULT_OK when lock screen is granted, otherwise
     * RESULT_CANCELED. Other routes leave the default result.
     */
    private fun setWxServiceCallback() {
        if (StringDecoder.decode("") == fromPath) {
            if (ConfigProvider.getInstance().getLockScreenShowManager().isGranted(this@FixToolActivity)) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
        }
    }


    /**
     * Creates the alpha animator once and reuses it on later calls; each call restarts it.
     */
    private fun showAnim() {
        if (null == mDashLineAnim) {
            // Seven keyframes over 8000 ms make three fade-in and fade-out cycles, each leg about
            // 8000 / 6 ≈ 1333 ms, repeated forever.
            mDashLineAnim = ValueAnimator.ofFloat(0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f)

            mDashLineAnim?.setDuration(8000)
            mDashLineAnim?.setRepeatCount(ValueAnimator.INFINITE)
            mDashLineAnim?.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                val value = animation.animatedValue as Float

                mLineDashIv.setAlpha(value)
            })


            // Animator.cancel also fires onAnimationEnd, so cancelling in onPause hides the dash
            // line, and the next start shows it again.
            mDashLineAnim?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mLineDashIv.setVisibility(View.GONE)
                }

                override fun onAnimationStart(animation: Animator) {
                    mLineDashIv.setVisibility(View.VISIBLE)
                }
            })
        }

        mDashLineAnim?.start()
    }

    /**
     * Runs on every resume. With no pending item, or one that now checks out, it just rebuilds the
     * list. Otherwise it asks the user whether the fix worked and rebuilds once they answer.
     */
    private fun showDialog() {
        mPermissionItemInfo?.let {
            // The lock-screen item (16) is always treated as fixed here, whatever the status query
            // returns.
            val success =
                AccessibilityChecker.getPermissionStatus(this, it.permissionId, 2) == 3 ||
                        16 == it.permissionId
            if (!success) {
                if (mPermissionItemInfo != null) {
                    // 弹窗确认是否已经修复
                    val dialogBuilder = AlertDialog.Builder(this)

                    // The battery item skips the dialog: it records the current exemption state,
                    // clears the pending item and rebuilds right away.
                    if (it.permissionId == 15) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            val powerManager = getSystemService(StringDecoder.decode("")) as PowerManager
                            val isIgnoring =
                                powerManager.isIgnoringBatteryOptimizations(packageName)
                            CallRecordHelper.putBoolean(
                                StringDecoder.decode(""),
                                isIgnoring
                            )
                        }
                        mPermissionItemInfo = null
                        initData()
                        return
                    } else if (mPermissionItemInfo?.permissionId == 14) {
                        dialogBuilder.setMessage(StringDecoder.decode(""))
                    } else {
                        val message = StringDecoder.decode("") +
                                PermissionJumpHelper.permissionNames[it.permissionId] +
                                StringDecoder.decode("")
                        dialogBuilder.setMessage(message)
                    }
                    // Confirming stores a per-permission "fixed" flag in PermissionHelper for ids
                    // 32, 3, 1, 100 and 31, and in CallRecordHelper for 14. Then it clears the
                    // pending item and rebuilds.
                    dialogBuilder.setPositiveButton(StringDecoder.decode("")) { dialog, which ->
                        when (it.permissionId) {
                            32 ->
                                PermissionHelper.getInstance(this).putBoolean(
                                    StringDecoder.decode(""),
                                    true
                                )

                            3 ->
                                PermissionHelper.getInstance(this).putBoolean(
                                    StringDecoder.decode(""),
                                    true
                                )

                            1 ->
                                PermissionHelper.getInstance(this).putBoolean(
                                    StringDecoder.decode(""),
                                    true
                                )

                            100 ->
                                PermissionHelper.getInstance(this).putBoolean(
                                    StringDecoder.decode(""),
                                    true
                                )

                            31 ->
                                PermissionHelper.getInstance(this).putBoolean(
                                    StringDecoder.decode(""),
                                    true
                                )
                        }
                        // This flag feeds the already-open check for id 14 in the click listener.
                        if (it.permissionId == 14) {
                            CallRecordHelper.putBoolean(
                                StringDecoder.decode(""),
                                true
                            )
                        }
                        mPermissionItemInfo = null
                        initData()

                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                    // Declining stores nothing; it only clears the pending item and rebuilds, so
                    // the item stays in the closed group.
                    dialogBuilder.setNegativeButton(StringDecoder.decode("")) { dialog, which ->
                        mPermissionItemInfo = null
                        initData()

                        dialog.dismiss()

                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                    dialogBuilder.show()
                }
                // Returns without initData; the list is rebuilt only from a dialog button.
                return
            }
        }
        // Reached when there is no pending item or it passed the check.
        initData()
    }


    /**
     * Sizes the dash line to cover the header plus 60 dp per closed item, for example 3 items give
     * header + dp2px(60) × 3. A count of 0 hides it without starting the animation.
     */
    private fun showLineDashIv(groupSize: Int) {
        if (groupSize > 0) {
            val layoutParams = mLineDashIv.layoutParams
            val size = UiHelper.dp2px(60) * groupSize
            layoutParams.height = mAdapter.getHeaderHeight() + size
            mLineDashIv.requestLayout()

            showAnim()
        } else {
            mLineDashIv.setVisibility(View.GONE)
        }
    }


    /**
     * Marks the return as coming from settings before refreshing, then refreshes, resets and
     * notifies the shared permission state in that order. The list itself is rebuilt in the
     * onResume that follows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 标记是返回此界面的
        PermissionJumpHelper.setBackFromSettings(true)
        PermissionJumpHelper.getInstance().refreshPermissions()
        PermissionStateManager.getInstance().refreshState()
        PermissionStateManager.getInstance().reset()
        PermissionStateManager.getInstance().notifyChanged()
    }

    override fun onBackPressed() {
        // 结果需在 finish 之前设置才能回传
        handleBack()
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                handleBack()
            }

            R.id.fix_bottom_view,
            R.id.tv_help,
            R.id.btn_action_right -> {
                FunctionManager.question()

                val helpView: View = this.findViewById(R.id.tv_help)
                helpView.highlight()
            }

            // Clears the static flag before starting the one-key fix (request code 100), so the
            // next onResume hides the panel.
            R.id.circle_out -> {
                shouldShowOneKey = false
                PermissionStateManager.getInstance().reset()
                PermissionJumpHelper.getInstance().startOneKeyFix(
                    this,
                    100
                )
            }

            R.id.one_key_fix_tv -> {
                PermissionStateManager.getInstance().reset()
                PermissionJumpHelper.getInstance().startOneKeyFix(
                    this,
                    100
                )
            }

            // Sets the route result before finishing, in the same way as handleBack.
            R.id.btn_set_call_show -> {
                setWxServiceCallback()
                finish()
            }

            // Only starts the panel's fade-out; shouldShowOneKey is left unchanged.
            R.id.view_fling_up -> {
                mOneKeyView.slowlyDisappear()
            }

            else -> {}
        }
        // Runs after every branch, including back, which has already called finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Injects route arguments, inflates the layout and binds every lateinit view before init. init
     * and the views it touches read both fromPath and these fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_fix_tool)
        EventTracker.track(StringDecoder.decode(""), this)
        mActionBar = this.findViewById(R.id.action_bar)
        mExpandListView = this.findViewById(R.id.expand_list_view)
        mOneKeyFixView = this.findViewById(R.id.one_key_fix_layout)
        mLineDashIv = this.findViewById(R.id.fix_line_dash_iv)
        mOnKeyTipsTv = this.findViewById(R.id.one_key_tips_tv)
        mFixBottomView = this.findViewById(R.id.fix_bottom_view)
        mOnKeyFixTv = this.findViewById(R.id.one_key_fix_tv)
        mOneKeyBtn = this.findViewById(R.id.circle_out)
        mOneKeyView = this.findViewById(R.id.view_one_key)
        mAllPermissionsAllowView = findViewById(R.id.view_all_permissions_allow)
        mBtnSetCallshow = findViewById(R.id.btn_set_call_show)
        mFlyingUpTv = findViewById(R.id.view_fling_up)
        init()
    }

    override fun onPause() {
        super.onPause()
        // Stops the infinite dash animation while the screen is not visible; its end callback
        // hides the line.
        mDashLineAnim?.cancel()
    }


    /**
     * The vivo and all-granted checks take priority over the one-shot flag. The flag is then
     * cleared, so later resumes hide the panel unless those checks change.
     */
    override fun onResume() {
        super.onResume()

        val vivo = RomUtils.isVivo()
        if (vivo || RomPermissionChecker.isAllPermissionsGranted()) {
            mOneKeyView.visibility = View.GONE
        } else if (shouldShowOneKey) {
            mOneKeyView.visibility = View.VISIBLE
        } else {
            mOneKeyView.visibility = View.GONE
        }
        // From here on, the panel does not reappear on later resumes while this flag stays false.
        shouldShowOneKey = false
        setAllPermissionsAllowViewVisible()
        PermissionStateManager.getInstance().reset()
        TipDisplayHelper.dismiss()
        // Runs last so panel visibility and shared state are already updated before the pending
        // item is verified and the list rebuilt.
        showDialog()
    }
}
