/*
 * Shows this app's permissions in up to two groups, not granted and granted, and sends the user
 * from a tapped row to the matching system page. It also offers a one-key fix guide and an "all
 * allowed" panel. onCreate binds the views and calls init, which starts the permission manager and
 * wires the listeners. Each onResume then calls showDialog, which checks the row last opened (kept
 * in mPermissionItemInfo while the user is away) and either asks whether it was set or calls
 * initData to rebuild the list. The companion flag shouldShowOneKey decides whether the one-key
 * guide appears on the next resume, and fromPath decides which extra rows show and what result is
 * returned on exit.
 */
package com.quavafen.callmodule.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.telecom.TelecomManager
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
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityLogger
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.base.ext.handleHelpClick
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.PermissionItemInfo
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.receiver.MyDeviceReceiver
import com.quavafen.callmodule.ui.adapter.FixToolAdapter
import com.quavafen.callmodule.ui.view.CommonActionBar
import com.quavafen.callmodule.ui.view.OnekeyFixConstraintLayout
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.fragment.PermissionStatusListener
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.PermissionManager2
import com.test.rommatch.util.RomDetector

import org.json.JSONObject

import unnamed.AdDisplayGate
import unnamed.AdManager
import unnamed.ModuleStatistics

/**
 * 修复权限页面
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/callshow/FixToolActivity")
class FixToolActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Filled by the ARouter injector in onCreate from an intent extra, and stays "" when that
     * extra is absent. Compared with decoded routes in initData, setWxServiceCallback and
     * setAllPermissionsAllowViewVisible.
     */
    @JvmField
    @Autowired(name = "fromPath")
    var fromPath: String = ""

    /**
     * 顶部操作栏
     */
    private lateinit var mActionBar: CommonActionBar

    /**
     * 权限列表
     */
    private lateinit var mExpandListView: ExpandableListView

    /**
     * 底部一键修复区
     */
    private lateinit var mOneKeyFixView: View

    /**
     * 虚线动画控件
     */
    private lateinit var mLineDashIv: ImageView

    /**
     * 一键修复的描述
     */
    private lateinit var mOnKeyTipsTv: TextView

    /**
     * 底部问题帮助
     */
    private lateinit var mFixBottomView: ImageView

    /**
     * 底部的一键修复
     */
    private lateinit var mOnKeyFixTv: TextView

    /**
     * 一键修复按钮
     */
    private lateinit var mOneKeyBtn: View
    /**
     * 一键修复引导框
     */
    private lateinit var mOneKeyView: OnekeyFixConstraintLayout
    /**
     * 动态点
     */
    private var mDashLineAnim: ValueAnimator? = null

    /**
     * 数据适配器
     */
    private lateinit var mAdapter: FixToolAdapter

    /**
     * 当前选择的权限
     */
    private var mPermissionItemInfo: PermissionItemInfo? = null
    /**
     * 其他权限
     */
    private var otherPermissionIds = intArrayOf(14, 15)

    /**
     * 为 true 时使用 trial 图标
     */
    private var isStoreCheckHide: Boolean = false

    /**
     * 全部权限允许
     */
    private lateinit var mAllPermissionsAllowView: View
    /**
     * 成功按钮
     */
    private lateinit var mBtnSetCallshow: TextView
    /**
     * 向上滑动
     */
    private lateinit var mFlyingUpTv: TextView

    /**
     * 获取其他中特殊权限
     */
    private fun getOtherPermissionItem(permissionId: Int): PermissionItemInfo? {
        // For ids 14 and 15 the granted state is an MMKV flag whose key is a decoded prefix plus
        // the id; for example, id 15 reads prefix + "15".
        val permissionItemInfo = PermissionItemInfo()
        permissionItemInfo.setPermissionId(permissionId)
        permissionItemInfo.setGranted(MmkvSettings.getBoolean(StringDecoder.decode("") + permissionId))
        when (permissionId) {
            14 -> {
                permissionItemInfo.setResId(
                    if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial
                    else R.mipmap.ic_permission_set_stable
                )
                permissionItemInfo.setName(StringDecoder.decode(""))
            }
            15 -> {
                permissionItemInfo.setResId(
                    if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial
                    else R.mipmap.ic_permission_set_battery
                )
                permissionItemInfo.setName(StringDecoder.decode(""))
            }
            16 -> {
                permissionItemInfo.setResId(
                    if (isStoreCheckHide) R.mipmap.ic_permission_loacksrc_trial
                    else R.mipmap.ic_permission_loacksrc
                )
                permissionItemInfo.setName(StringDecoder.decode(""))
                // For 16 the stored flag is replaced by the live accessibility-service state.
                permissionItemInfo.setGranted(AdManager.getInstance().getServiceHelper().isAccessibilityEnabled(this))
            }

            else -> return null
        }
        // Ids other than 14, 15 and 16 return null above, and initData skips them.
        return permissionItemInfo
    }

    /**
     * 获取当前权限
     */
    private fun getPermissionItem(permissionId: Int): PermissionItemInfo {
        val permissionItemInfo = PermissionItemInfo()
        permissionItemInfo.setPermissionId(permissionId)
        // A row counts as granted only when the checker returns 3 for this id with argument 2; any
        // other status puts it in the not-granted group.
        permissionItemInfo.setGranted(AccessibilityPermissionChecker.getPermissionStatus(this, permissionId, 2) == 3)
        // Ids not listed here keep only their id and granted state, with no icon or name set.
        when (permissionId) {
            100 -> {
                permissionItemInfo.setResId(
                    if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial
                    else R.mipmap.ic_permission_background_jump
                )
                permissionItemInfo.setName(StringDecoder.decode(""))
            }
            1 -> {
                permissionItemInfo.setResId(
                    if (isStoreCheckHide) R.mipmap.ic_permission_floatwindow_trial
                    else R.mipmap.ic_permission_floatwindow
                )
                permissionItemInfo.setName(StringDecoder.decode(""))
            }
            2 -> {
                permissionItemInfo.setResId(
                    if (isStoreCheckHide) R.mipmap.ic_permission_notify_trial
                    else R.mipmap.ic_permission_notify
                )
                permissionItemInfo.setName(StringDecoder.decode(""))
            }
            3 -> {
                permissionItemInfo.setResId(
                    if (isStoreCheckHide) R.mipmap.ic_permission_autostart_trial
                    else R.mipmap.ic_permission_autostart
                )
                permissionItemInfo.setName(StringDecoder.decode(""))
            }
            31 -> {
                permissionItemInfo.setResId(
                    if (isStoreCheckHide) R.mipmap.ic_permission_list_trial_audio
                    else R.mipmap.ic_permission_set_ring
                )
                permissionItemInfo.setName(StringDecoder.decode(""))
            }
            32 -> {
                permissionItemInfo.setResId(
                    if (isStoreCheckHide) R.mipmap.ic_permission_loacksrc_trial
                    else R.mipmap.ic_permission_loacksrc
                )
                permissionItemInfo.setName(StringDecoder.decode(""))
            }
        }
        return permissionItemInfo
    }

    /**
     * 初始化
     */
    fun init() {

        // Starts a request on an empty list (initial capacity 1) with an empty callback;
        // onActivityResult later re-enables the manager and cancels this request.
        PermissionManager.getInstance().apply {
            init(this@FixToolActivity, ArrayList<AutoPermission>(1))
            startRequest(this@FixToolActivity, PermissionStatusListener()) {

            }
        }
        // Defaults to showing the guide on every creation; a boolean intent extra under a decoded
        // key can turn it off, and when the extra is missing the value stays true.
        shouldShowOneKey =  true
        val intent = this.intent
        if (intent.hasExtra(StringDecoder.decode(""))) {
            shouldShowOneKey = intent.getBooleanExtra(StringDecoder.decode(""), true)
        }

        // Both steps use views bound in onCreate, so init must run after those findViewById calls.
        initView()
        initBottomView()
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        initActionBar()

        //显示状态
        if (shouldShowOneKey && !PermissionManager2.allCheckedGranted() && !RomUtils.isVivo()) {
            // The guide shows only when the flag allows it, not every checked permission is
            // granted, and the ROM is not vivo; onResume re-applies the same rule.
            mOneKeyView.visibility = View.VISIBLE
        } else {
            mOneKeyView.visibility = View.GONE
        }
        setAllPermissionsAllowViewVisible()

        mBtnSetCallshow.setOnClickListener(this)
        findViewById<View>(R.id.tv_help).setOnClickListener(this)
        mOneKeyBtn.setOnClickListener(this)
        mFlyingUpTv.setOnClickListener(this)

        // The adapter starts empty; the first onResume fills it through showDialog and initData.
        mAdapter = FixToolAdapter(this)
        mExpandListView.setAdapter(mAdapter)
        // Rows are routed by permission id. Rows that open a settings page store themselves in
        // mPermissionItemInfo so that showDialog can check them when the activity resumes.
        mAdapter.setOnPermissionClickOpenListener { permissionItemInfo ->

            when (permissionItemInfo.getPermissionId()) {
                -1 -> {
                    // -1 is the default-dialer row built in initData; clearing the pending item
                    // means no dialog follows when the user returns.
                    mPermissionItemInfo = null
                    if (!SystemUtil.isDefaultDialer(this@FixToolActivity)) {
                        val defaultDialPacket = Intent()
                        val romName = RomUtils.getRomInfo().version
                        if (RomUtils.isHuawei()) {
                            // On Huawei ROMs whose version string contains "5.0.1", the
                            // preferred-apps settings page is tried first. If starting it throws,
                            // the code falls through to the standard change-default-dialer intent
                            // below.
                            if (romName.isNotEmpty() && romName.contains("5.0.1")) {
                                defaultDialPacket.component = ComponentName(
                                    "com.android.settings",
                                    "com.android.settings.Settings\$PreferredListSettingsActivity"
                                )
                                defaultDialPacket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                try {
                                    startActivity(defaultDialPacket)
                                    // Leaves the listener only after a successful launch.
                                    return@setOnPermissionClickOpenListener
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        }
                        defaultDialPacket.action = TelecomManager.ACTION_CHANGE_DEFAULT_DIALER
                        defaultDialPacket.putExtra(
                            TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                            packageName
                        )
                        // Asks the system to make this package the default dialer;
                        // ActivityLauncher handles the launch itself.
                        ActivityLauncher.startActivitySafely(
                            this@FixToolActivity,
                            defaultDialPacket
                        )
                    } else {
                        SystemUtil.requestDefaultDialer(this@FixToolActivity)
                    }
                }

                16 -> {
                    // 16 only shows a toast if the accessibility service is already on; otherwise
                    // the row is remembered and accessibility settings are opened.
                    if (AdManager.getInstance().getServiceHelper().isAccessibilityEnabled(this)) {
                        ToastHelper.showSyncToast(StringDecoder.decode(""))
                    } else {
                        mPermissionItemInfo = permissionItemInfo
                        AdManager.getInstance().getServiceHelper().openAccessibilitySettings(this)
                    }
                }
                14 -> {
                    // 14 is skipped with a toast when its stored flag is already true.
                    if (MmkvSettings.getBoolean(StringDecoder.decode(""))) {
                        ToastHelper.showSyncToast(StringDecoder.decode(""))
                    } else {
                        mPermissionItemInfo = permissionItemInfo

                        ToastHelper.showGuideToast(getString(R.string.permission_toast_device));

                        val addIntent = Intent(StringDecoder.decode(""))
                        addIntent.putExtra(
                            StringDecoder.decode(""),
                            ComponentName(this, MyDeviceReceiver::class.java)
                        )
                        // Starts a decoded action and passes this app's MyDeviceReceiver component
                        // as a decoded extra.
                        startActivity(addIntent)
                    }
                }
                15 -> {
                    if (MmkvSettings.getBoolean(StringDecoder.decode(""))) {
                        ToastHelper.showSyncToast(StringDecoder.decode(""))
                    } else {
                        mPermissionItemInfo = permissionItemInfo
                        // 15 goes through ignoreBatteryOptimization, which either opens the
                        // exemption request or, if the app is already exempt, stores the flag and
                        // opens another page.
                        ignoreBatteryOptimization(15)
                    }
                }
                else -> {
                    // Every other id is handed to PermissionManager with request code 1001.
                    mPermissionItemInfo = permissionItemInfo
                    PermissionManager.getInstance()
                        .requestPermission(this, 1001, permissionItemInfo.getPermissionId())

                }
            }
        }
        // Returning true consumes the group click, so groups can never collapse; initData expands
        // all of them.
        mExpandListView.setOnGroupClickListener { expandableListView, view, groupPosition, _ ->
            // 不允许合并分类
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(expandableListView, view, groupPosition)
            true
        }
    }

    private fun initActionBar() {
        // Sets up the status bar before the action bar is styled.
        AdDisplayGate.setupStatusBar(this, true)

        mActionBar.setTitle(StringDecoder.decode(""))
        mActionBar.setTextColor(Color.WHITE)
        mActionBar.setActionBg(R.mipmap.ic_setting_faq)
        mActionBar.setBackButtonOnClickListener(this)
        // Back and the right-hand action both route to onClick, which tells them apart by view id
        // (iv_back and btn_action_right).
        mActionBar.setActionButtonOnClickListener(this)
    }

    private fun initBottomView() {
        mFixBottomView.setOnClickListener(this)
        mOnKeyFixTv.setOnClickListener(this)

        // tips修改部分区域文字颜色
        val value = SpannableStringBuilder(StringDecoder.decode(""))
        val colorSpan = ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")))
        // Colours the characters at indexes 6 to 8 (the end index 9 is exclusive), so the decoded
        // tip must be at least 9 characters long or setSpan throws.
        value.setSpan(colorSpan, 6, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mOnKeyTipsTv.text = value
    }

    /***
     * 刷新权限列表
     *
     */
    private fun initData() {
        // Rebuilds the whole list. groupName and items stay parallel: one title per list of rows.
        val groupName: MutableList<String> = ArrayList()
        //权限项集合包含权限开启关闭状态信息
        val items: MutableList<List<PermissionItemInfo?>> = ArrayList()

        // 1、获取权限状态
        val accessibilityPermissions = PermissionManager2.checkPermissionStates(this)

        // 2、获取已经开启的权限和未开启的权限
        val onPermissionList: ArrayList<PermissionItemInfo> = ArrayList()
        val offPermissionList: ArrayList<PermissionItemInfo> = ArrayList()
        // Each key of the checked-state map becomes a row through getPermissionItem and is sorted
        // by its granted state.
        accessibilityPermissions.forEach {
            val permissionItemInfo = getPermissionItem(it.key)
            if (permissionItemInfo.isGranted()) {
                onPermissionList.add(permissionItemInfo)
            } else {
                offPermissionList.add(permissionItemInfo)
            }
        }

        // 3、添加其余的权限
        val myThemeBox =
            ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentWechatTheme, true)
                .build()
        // True when at least one stored theme has isCurrentWechatTheme set.
        val haveMyTheme = myThemeBox.count() > 0
        val noMyTheme = StringDecoder.decode("") == fromPath
        // && binds tighter than ||, so 16 is added when fromPath matches the decoded route, or
        // when such a theme exists and the accessibility service is off.
        if (noMyTheme || haveMyTheme && !AdManager.getInstance().getServiceHelper().isAccessibilityEnabled(this)) {
            // otherPermissionIds is a field that outlives each call and initData runs on every
            // resume, so this guard keeps 16 from being appended twice.
            if (!otherPermissionIds.contains(16)) {
                otherPermissionIds = otherPermissionIds.plus(16)
            }
        }
        // 视频铃声开启且来自该入口时只保留 16 号权限
        val value = VideoRingtoneHelper.isVideoRingtoneOn(this)
        if (value && StringDecoder.decode("") == fromPath) {
            // Replaces the field, so for the rest of this activity the extra rows are only [16].
            // The rows already collected are dropped and the one-key guide is hidden.
            otherPermissionIds = intArrayOf(16)
            onPermissionList.clear()
            offPermissionList.clear()
            mOneKeyView.visibility = View.GONE
        }
        // Ids for which getOtherPermissionItem returns null are skipped.
        for (otherPermissionId in otherPermissionIds) {
            val permissionItem = getOtherPermissionItem(otherPermissionId)
                    ?: continue
            if (permissionItem.isGranted()) {
                onPermissionList.add(permissionItem)
            } else {
                offPermissionList.add(permissionItem)
            }
        }

        // 4、默认来电权限
        val allGranted = if (PermissionManager2.areAllPermissionsGranted()) {
            RomDetector.getRomInfo()
            true
        } else {
            false
        }
        // The default-dialer row appears only when every permission is granted and the video
        // ringtone is off.
        if (allGranted && !VideoRingtoneHelper.isVideoRingtoneOn(this)) {

            //默认接听
            val phoneBean = PermissionItemInfo()
            // -1 is the id the click listener in initView matches for the dialer row.
            phoneBean.setPermissionId(-1)
            phoneBean.setResId(
                if (isStoreCheckHide) R.mipmap.ic_permission_call_trial else R.mipmap.ic_permission_call
            )
            phoneBean.setName(StringDecoder.decode(""))
            if (SystemUtil.isDefaultDialer(this)) {
                phoneBean.setGranted(true)
                onPermissionList.add(phoneBean)
            } else {
                phoneBean.setGranted(false)
                offPermissionList.add(phoneBean)

            }

        }
        // The not-granted group is added first, so it is group 0 when present. Empty groups are
        // left out, so the list has 0, 1 or 2 groups.
        if (!offPermissionList.isEmpty()) {
            groupName.add(StringDecoder.decode(""))
            items.add(offPermissionList)
        }
        if (!onPermissionList.isEmpty()) {
            groupName.add(StringDecoder.decode(""))
            items.add(onPermissionList)
        }
        //更新数值
        mAdapter.setData(groupName, items)
        // Setting the adapter again makes the list rebind to the new data.
        mExpandListView.setAdapter(mAdapter)

        //展开列表
        var i = 0
        val len: Int = mAdapter.getGroupCount()
        // Expands every group; together with the consuming group-click listener, all rows stay
        // visible.
        while (i < len) {
            mExpandListView.expandGroup(i)
            i++
        }
        // After 500 ms the dashed line is sized from the number of not-granted rows.
        mExpandListView.postDelayed({
            showLineDashIv(offPermissionList.size)
        }, 500)
    }

    @SuppressLint("BatteryLife")
    private fun ignoreBatteryOptimization(permissionId: Int) {
        // The service is looked up by a decoded name and cast to PowerManager; a null service
        // throws a NullPointerException.
        val powerManager =
            getSystemService(StringDecoder.decode(""))
                ?: throw NullPointerException(StringDecoder.decode(""))
        val hasIgnored = (powerManager as PowerManager).isIgnoringBatteryOptimizations(packageName)
        // Not yet exempt: opens the decoded settings action with a Uri made of a decoded prefix
        // plus the package name.
        if (!hasIgnored) {
            val settingIntent = Intent(StringDecoder.decode(""))
            settingIntent.data = Uri.parse(StringDecoder.decode("") + packageName)
            startActivity(settingIntent)
        } else {
            // Already exempt: stores true under a decoded prefix plus the id, e.g. prefix + "15",
            // which getOtherPermissionItem reads as granted.
            MmkvSettings.putBoolean(StringDecoder.decode("") + permissionId, true)
            val batteryIntent = Intent(StringDecoder.decode(""))
            packageManager.resolveActivity(batteryIntent, 0)
            startActivity(batteryIntent)
        }

    }

    /**
     * Sets a result only when fromPath matches a decoded route: RESULT_OK if the accessibility
     * service is on, otherwise RESULT_CANCELED. For other routes the result is left unchanged.
     */
    private fun setWxServiceCallback() {
        if (StringDecoder.decode("") == fromPath) {
            if (AdManager.getInstance().getServiceHelper().isAccessibilityEnabled(this)) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
        }
    }

    /**
     * 点击事件处理
     *
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_back) {
            handleBack()
        } else if (id == R.id.tv_help || id == R.id.btn_action_right || id == R.id.fix_bottom_view) {
            FunctionManager.question()
            handleHelpClick(findViewById<View>(R.id.tv_help))
        } else if (id == R.id.circle_out) {
            // Clears the flag before opening the permission page with request code 100, so the
            // next onResume hides the one-key guide.
            shouldShowOneKey = false
            ModuleStatistics.getInstance().trackPermissionState()
            PermissionManager.getInstance().openPermissionPage(this, 100)
        } else if (id == R.id.one_key_fix_tv) {
            ModuleStatistics.getInstance().trackPermissionState()
            PermissionManager.getInstance().openPermissionPage(this, 100)
        } else if (id == R.id.btn_set_call_show) {
            setWxServiceCallback()
            finish()
        } else if (id == R.id.view_fling_up) {//向上滑动
            // The slide-up view fades the guide out without changing shouldShowOneKey.
            mOneKeyView.slowlyDisappear()
        }
        // Runs after every branch, so every click is tracked, including ones that match no id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun handleBack() {
        setWxServiceCallback()
        finish()
    }

    /**
     * 处理虚线动画和高度
     */
    private fun showLineDashIv(permissionCount: Int) {
        // Line height = rows × 60 dp + the adapter header height; for example, 3 rows and a 40 px
        // header give 3 × dpToPx(60) + 40 px.
        if (permissionCount > 0) {
            val layoutParams = mLineDashIv.getLayoutParams()
            layoutParams.height =
                permissionCount * AdDisplayGate.dpToPx(60) + mAdapter.headerHeight
            mLineDashIv.requestLayout()
            showAnim()
        } else {
            // 隐藏虚线
            mLineDashIv.visibility = View.GONE
        }
    }

    private fun showAnim() {
        // The animator is built once and reused. It goes 0→1 and back three times over 8000 ms, so
        // each fade takes about 1333 ms, and it repeats until onPause cancels it.
        if (mDashLineAnim == null) {
            mDashLineAnim = ValueAnimator.ofFloat(0f, 1f, 0f, 1f, 0f, 1f, 0f).apply {
                duration = 8000
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { valueAnimator ->
                    val value = valueAnimator.animatedValue
                        ?: throw NullPointerException(StringDecoder.decode(""))
                    // The animated value drives the dashed line's alpha directly.
                    mLineDashIv.alpha = value as Float
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        mLineDashIv.visibility = View.VISIBLE
                    }
                    // Cancelling from onPause also triggers onAnimationEnd, so the line is hidden
                    // while the activity is paused.
                    override fun onAnimationEnd(animation: Animator) {
                        mLineDashIv.visibility = View.GONE
                    }
                })
            }
        }
        mDashLineAnim?.start()
    }

    /**
     * 显示设置引导弹框
     */
    private fun showDialog() {
        // Runs only when a row is pending from a settings trip; otherwise it falls through to
        // initData at the end.
        mPermissionItemInfo?.let {
            //获取权限状态
            val permission = AccessibilityPermissionChecker.getPermissionStatus(
                this,
                it.getPermissionId(),
                2
            )
            // A status of 3 means the permission is now granted, so no dialog is shown and the
            // list is just refreshed.
            if (permission == 3) {
                //已授予权限
            } else {
                // 16 needs no dialog because its row reads the live accessibility state on
                // refresh.
                if (mPermissionItemInfo?.getPermissionId() == 16) {
                    // 直接刷新列表
                } else if (mPermissionItemInfo?.getPermissionId() == 15) {
                    // 15 reads the live battery-exemption state, stores it under a decoded key,
                    // clears the pending row and refreshes. The return stops initData from running
                    // a second time.
                    val powerManager =
                        getSystemService(StringDecoder.decode(""))
                            ?: throw NullPointerException(StringDecoder.decode(""))
                    val hasIgnored =
                        (powerManager as PowerManager).isIgnoringBatteryOptimizations(
                            packageName
                        )
                    MmkvSettings.putBoolean(
                        StringDecoder.decode(""),
                        hasIgnored
                    )
                    mPermissionItemInfo = null
                    initData()
                    return
                } else {
                    // Any other id asks the user whether they finished the setting. 14 uses a
                    // fixed message, while other ids wrap PermissionManager.descriptions for that
                    // id in decoded text.
                    val builder = AlertDialog.Builder(this)
                    val permissionId = it.getPermissionId()
                    if (permissionId == 14) {
                        builder.setMessage(StringDecoder.decode(""))
                    } else {
                        builder.setMessage(StringDecoder.decode("") + PermissionManager.descriptions.get(permissionId) + StringDecoder.decode(""))
                    }
                    // Confirming sets a logger flag under a decoded key for ids 100, 31, 32, 3 and
                    // 1, and stores a flag for 14. It then clears the pending row and rebuilds the
                    // list.
                    builder.setPositiveButton(StringDecoder.decode("")) { dialog, which ->
                        when (permissionId) {
                            100 ->
                                AccessibilityLogger.getInstance(this@FixToolActivity)
                                    .setFlag(StringDecoder.decode(""), true)

                            31 ->
                                AccessibilityLogger.getInstance(this@FixToolActivity)
                                    .setFlag(StringDecoder.decode(""), true)

                            32 ->
                                AccessibilityLogger.getInstance(this@FixToolActivity)
                                    .setFlag(StringDecoder.decode(""), true)

                            3 ->
                                AccessibilityLogger.getInstance(this@FixToolActivity)
                                    .setFlag(StringDecoder.decode(""), true)

                            1 ->
                                AccessibilityLogger.getInstance(this@FixToolActivity)
                                    .setFlag(StringDecoder.decode(""), true)
                            else -> {}
                        }
                        if (permissionId == 14) {
                            MmkvSettings.putBoolean(StringDecoder.decode(""), true)
                        }
                        mPermissionItemInfo = null
                        initData()
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                    // Declining clears the pending row and rebuilds the list without setting any
                    // flag.
                    builder.setNegativeButton(StringDecoder.decode("")) { dialog, which ->
                        this.mPermissionItemInfo = null
                        initData()
                        dialog.dismiss()
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                    builder.show()
                    // Returns so the list is rebuilt from a dialog button rather than now.
                    return
                }
            }
        }
        initData()
    }

    /**
     * Every activity result, whatever its request code, re-enables PermissionManager, cancels the
     * request started in init and then sends the statistics.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PermissionManager.setEnabled(true)
        PermissionManager.getInstance().cancelRequest()

        ModuleStatistics.getInstance().trackActivityResult() //打点
        ModuleStatistics.getInstance().trackPermissionState()
        ModuleStatistics.getInstance().flushEvents()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before init, because initView reads fromPath through
        // setAllPermissionsAllowViewVisible.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_fix_tool)
        //---- start 神策追踪------
        val screenName = StringDecoder.decode("")
        // Any exception from building or sending the screen event is caught and ignored, so
        // tracking cannot stop the screen from opening.
        try {
            val properties = JSONObject()
            properties.put("title", screenName)
            properties.put("screen_name", localClassName)
            properties.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (exception: Exception) {
            "" + exception.message
        }

        //---- end 神策追踪------

        mActionBar = findViewById(R.id.action_bar)
        // Every view below must exist in activity_fix_tool; any later access to a field not bound
        // here throws, because they are lateinit.
        mExpandListView = findViewById(R.id.expand_list_view)
        mOneKeyFixView = findViewById(R.id.one_key_fix_layout)
        mLineDashIv = findViewById(R.id.fix_line_dash_iv)
        mOnKeyTipsTv = findViewById(R.id.one_key_tips_tv)
        mFixBottomView = findViewById(R.id.fix_bottom_view)
        mOnKeyFixTv = findViewById(R.id.one_key_fix_tv)
        mOneKeyBtn = findViewById(R.id.circle_out)
        mOneKeyView=findViewById(R.id.view_one_key)
        mAllPermissionsAllowView=findViewById(R.id.view_all_permissions_allow)
        mBtnSetCallshow=findViewById(R.id.btn_set_call_show)
        mFlyingUpTv=findViewById<TextView>(R.id.view_fling_up)


        // Runs after all views are bound; the list itself is filled on the first onResume.
        init()
    }

    override fun onBackPressed() {
        // Sets the result and finishes before the default back handling runs.
        handleBack()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()

        //更新权限
        val vivo = RomUtils.isVivo()

        // On vivo, or when every checked permission is granted, the guide stays hidden whatever
        // the flag says.
        if (vivo || PermissionManager2.allCheckedGranted()) {
            mOneKeyView.visibility = View.GONE
        } else {
            if (shouldShowOneKey) {
                mOneKeyView.visibility = View.VISIBLE
            } else {
                mOneKeyView.visibility = View.GONE
            }
        }
        // Clearing the flag limits the guide to the first resume after init turns it on, unless
        // code elsewhere sets the shared flag again.
        shouldShowOneKey = false

        setAllPermissionsAllowViewVisible()
        ModuleStatistics.getInstance().trackPermissionState()

        ToastHelper.doNothing()
        // Runs on every resume, including the first, where no row is pending, so it just builds
        // the list.
        showDialog()
    }

    override fun onPause() {
        super.onPause()
        // Stops the dashed-line loop; the next initData starts it again through showLineDashIv.
        mDashLineAnim?.cancel()
    }

    /**
     * 是否显示全部权限允许容器
     */
    private fun setAllPermissionsAllowViewVisible(){
        // With such a theme or a matching fromPath, the panel needs every checked permission
        // granted and the accessibility service on. Otherwise it needs only the checked
        // permissions.
        val myThemeBox = ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentWechatTheme, true).build()
        val haveMyTheme = myThemeBox.count() > 0
        val noMyTheme = StringDecoder.decode("") == fromPath
        if (haveMyTheme || noMyTheme) {
            if (PermissionManager2.allCheckedGranted() && AdManager.getInstance().getServiceHelper().isAccessibilityEnabled(this)) {
                mAllPermissionsAllowView.visibility = View.VISIBLE
            } else {
                mAllPermissionsAllowView.visibility = View.GONE
            }
        } else {
            mAllPermissionsAllowView.visibility = if (PermissionManager2.allCheckedGranted()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * Shared by all instances and written from outside through the JVM field; init sets it and
         * onResume clears it.
         */
        @JvmField
        var shouldShowOneKey = false

        /**
         * 其他中特殊权限的tips提示
         */
        var otherPermissionTips: MutableMap<Int, String> = mutableMapOf(
            14 to StringDecoder.decode(""),
            15 to StringDecoder.decode("")
        )
    }
}
