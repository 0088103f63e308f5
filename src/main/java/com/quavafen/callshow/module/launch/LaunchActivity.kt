/*
 * Runs the app's launch screen, from the entry intent to the page that opens after it. onCreate
 * reads how the app was opened, either from a parceled shortcut extra or from loose shortcut
 * string extras, records a tracking event for that entry type, and starts the StartupFlow held in
 * callback. Its applyState override performs startup initialization and ends by loading
 * configuration. A LaunchProgressTimer countdown drives the loading bar, and the StartupView
 * callbacks onFinish and show end or stop it. The view model's loadingState triggers addWidget.
 * navigateToMain opens the target page and finishes the activity. Two flags, startupPending and
 * resumePending, hold work back until onResume when the activity is not in the foreground.
 */
package com.quavafen.callshow.module.launch

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.LoadingViewHelper
import callshow.common.function.shortcut.ShortcutManagerHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import callshow.common.function.wallpaper.WallpaperHelper
import callshow.common.util.PrivacyChecker
import callshow.common.util.StartupTracer
import callshow.common.util.ext.DimenUtils
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.alibaba.android.arouter.facade.annotation.Route
import com.awkwar.donat.R
import com.blankj.utilcode.util.RomUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.gone
import com.quavafen.callmodule.R as CallModuleR
import com.quavafen.callmodule.call.CallReceiver
import com.quavafen.callmodule.guide.FirstLaunchTracker
import com.quavafen.callmodule.util.VideoCacheHelper
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.quavafen.callshow.application.part.AppInitHelper
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.view.StartupView
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.entity.RomInfo
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.PermissionManager2
import com.xm.ark.adcore.core.SdkEntry
import com.xm.push.LocalPushManager
import com.xm.widget.ReHiUtils
import com.xm.widget.Widget1x1
import com.xm.widget.WidgetCall
import com.xm.widget.WidgetFunction
import com.xm.widget.WidgetManager
import com.obraren.tool.bucket.AppContextHolder
import com.obraren.tool.utils.MmkvStore
import com.obraren.tool.utils.ThreadUtils2

import java.util.Calendar

import unnamed.AdABHelper
import unnamed.AppLauncher
import unnamed.EventTracker
import unnamed.EventTracker2
import unnamed.SettingsStore
import unnamed.StartupFlow

import org.json.JSONObject

/**
 * Registered with ARouter under this path, so the screen can be opened by route as well as by an
 * explicit intent.
 */
@Route(path = "/launch/LaunchActivity")
class LaunchActivity : AppCompatActivity(), StartupView.FinishCallback {

    private val tag = StringDecoder.decode("")

    /**
     * Created lazily on first access, scoped to this activity, and kept across configuration
     * changes; requireViewModel just returns this delegate's value.
     */
    private val viewModel: LaunchViewModel by viewModels()

    /**
     * Set once in onCreate. When it is non-null, addWidget skips the widget prompt and shows the
     * startup ad directly, and navigateToMain routes to the parcel's url with the parcel attached
     * instead of opening MainActivity.
     */
    private var shortcutParcel: ShortcutParcel? = null

    private var startupView: StartupView? = null
    private var loadingText: TextView? = null
    private var progressBar: ProgressBar? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Starts at 10 and is read and written only through the companion's getProgressValue and
     * setProgressValue, which take the activity explicitly.
     */
    private var progressValue = 10

    /**
     * Observes this activity's lifecycle from onCreate onward and performs the widget request in
     * addWidget.
     */
    private val widgetManager = WidgetManager()

    /**
     * Set to true by the second widgetManager callback in addWidget. While it is true, onFinish
     * does nothing and dismissStartupView does not show the ad. onResume clears it before calling
     * dismissStartupView, so the ad is shown on that pass.
     */
    private var startupPending = false


    /**
     * Nullable so that onDestroy can drop the flow instance; the only use is the safe call in
     * onCreate.
     */
    private var callback: StartupFlow? = StartupFlowImpl()

    /**
     * Declared inner so its methods can reach the activity's fields and helpers through
     * this@LaunchActivity.
     */
    inner class StartupFlowImpl : StartupFlow() {
        // The steps run in a fixed order: first-launch record, AB preload, widget component calls,
        // app init, and the state-dependent start block. Then the video cache, one-time permission
        // manager setup and the CallReceiver broadcast run. loadConfig comes last, so the AB
        // request or loading display starts only after everything above has run.
        override fun applyState(state: Boolean) {
            StringDecoder.decode("")

            FirstLaunchTracker.recordFirstLaunchIfAbsent()

            CommonABTestManager.preload()

            val model = requireViewModel()
            // allowAd is read once, so the three widget providers below all receive the same value
            // even if the AB answer changes during these calls.
            val allowAd = AdABHelper.isAllowAd()
            ReHiUtils.reflectHi(
                model.getApplication<Application>(),
                ComponentName(model.getApplication<Application>(), WidgetCall::class.java),
                allowAd
            )
            ReHiUtils.reflectHi(
                model.getApplication<Application>(),
                ComponentName(model.getApplication<Application>(), Widget1x1::class.java),
                allowAd
            )
            ReHiUtils.reflectHi(
                model.getApplication<Application>(),
                ComponentName(model.getApplication<Application>(), WidgetFunction::class.java),
                allowAd
            )
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }

            AppInitHelper.init(this@LaunchActivity)

            // Only when state is false are shortcuts registered, the countdown and ad started, and
            // the local push manager initialized.
            if (!state) {
                ShortcutManagerHelper.registerShortcuts(this@LaunchActivity)
                startTimer()
                // The stored flag defaults to true while unset and is written false right after,
                // so the push init runs only on the first pass that finds the flag unset.
                val first = MmkvStore.getBoolean(StringDecoder.decode(""), true)
                if (first) {
                    LocalPushManager.init(application, false)
                    MmkvStore.putBoolean(StringDecoder.decode(""), false)
                }
            }

            VideoCacheHelper.init(applicationContext)

            val context = applicationContext
            // Skipped when PermissionManager2 already reports itself initialized, so the RomInfo
            // is built and passed to PermissionManager only on a pass where that check is false.
            if (!PermissionManager2.isInitialized()) {
                val builder = RomInfo.Builder()
                builder.setDebug(false)
                builder.setEnabled(true)
                builder.setProductId(AppContextHolder.getInstance().getProductId())
                builder.setDeviceId(SettingsStore.getDeviceId())
                val oaid = SdkEntry.getParams().getOaid()
                // A null OAID from the SDK is replaced by an empty string before it goes into the
                // builder.
                builder.setOaid(oaid ?: "")
                builder.setVersionCode(9)
                // Entries are keyed by the same type number set on each AutoPermission. The brand
                // checks below are separate ifs, so a second put under an existing key replaces
                // the earlier entry. Devices matching neither check pass an empty map.
                val permissions = HashMap<Int, AutoPermission>()
                // Honor devices are also matched by a case-insensitive compare on Build.BRAND. The
                // video ringtone helper is prepared only on this branch.
                if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true)) {
                    val permission = AutoPermission()
                    permission.setPermissionType(31)
                    permission.setIcon(CallModuleR.mipmap.ic_permission_set_ring)
                    permission.setTitle(StringDecoder.decode(""))
                    permissions[31] = permission
                    VideoRingtoneHelper.prepare(context)
                }
                if (RomUtils.isVivo() || RomUtils.isOppo()) {
                    val floatPermission = AutoPermission()
                    floatPermission.setPermissionType(1)
                    floatPermission.setIcon(CallModuleR.mipmap.ic_permission_floatwindow)
                    floatPermission.setTitle(StringDecoder.decode(""))
                    permissions[1] = floatPermission
                    val ringPermission = AutoPermission()
                    ringPermission.setPermissionType(31)
                    ringPermission.setIcon(CallModuleR.mipmap.ic_permission_set_ring)
                    ringPermission.setTitle(StringDecoder.decode(""))
                    permissions[31] = ringPermission
                }
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                builder.setPermissions(permissions)
                val romInfo = builder.build()
                PermissionManager.getInstance().init(context, romInfo)
            }

            // An explicit intent addressed to CallReceiver by class, so the broadcast goes to that
            // receiver component.
            val intent = Intent(this@LaunchActivity, CallReceiver::class.java)
            intent.action = StringDecoder.decode("")
            sendBroadcast(intent)

            for (i in 0 until 10) {

            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }

            loadConfig(this@LaunchActivity)

            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        // Asks the startup view to load its ad, then starts the progress countdown: 40000 ms in
        // 100 steps gives one tick every 400 ms.
        fun startTimer() {
            StringDecoder.decode("")
            getStartupView(this@LaunchActivity)?.loadAd()

            startCountdown(this@LaunchActivity, 40000L, 100)

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

        // 隐私协议通过后继续启动：同 AppLauncher 一样打开页面，设置的回答交给刚设好的 LaunchCallback（授权引导或激活设备）
        fun continueStartup() {
            AppLauncher.getLauncher().openPage(application)
        }
    }

    /**
     * Called by StartupView and by finishLaunch. It does nothing while startupPending is true. If
     * trySetWallpaper returns false, the countdown is stopped and the activity proceeds to
     * navigation. If it returns true, onFinish does not navigate; the remaining navigation paths
     * are onActivityResult for request 10011 and the resumePending check in onResume.
     */
    override fun onFinish() {
        StringDecoder.decode("")

        if (!startupPending) {
            if (!WallpaperHelper.trySetWallpaper(this)) {
                cancelCountdown()
                // The move to navigation goes through the main thread, where proceedWhenResumed
                // reads the lifecycle state and may start the next activity.
                ThreadUtils2.runOnMain {
                    proceedWhenResumed(this@LaunchActivity)
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            } else {
                // Turns off the ActivityLifecycle check while the wallpaper branch is taken.
                ActivityLifecycle.setCheckEnabled(false)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            for (i in 0 until 10) {

            }
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Hides the loading text and progress bar and cancels the countdown, so the timer stops
     * ticking once the startup view reports it is showing.
     */
    override fun show() {
        StringDecoder.decode("")
        loadingText?.gone()
        progressBar?.gone()
        cancelCountdown()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10011 is handled. The stored count is reset to 0 only when the
        // wallpaper is set, a result event is tracked either way, and navigation follows in both
        // cases.
        when (requestCode) {
            10011 -> {
                if (WallpaperHelper.isWallpaperSet(this)) {
                    MmkvStore.putInt("KEY_WALLPAPER_SETTING_COUNT", 0)
                    EventTracker2.track("\u52a8\u6001\u58c1\u7eb8", "\u8bbe\u7f6e\u6210\u529f")
                } else {
                    EventTracker2.track("\u52a8\u6001\u58c1\u7eb8", "\u8bbe\u7f6e\u5931\u8d25")
                }
                navigateToMain()
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onBackPressed() {
        // super runs first, so the default back handling happens before the event is tracked and
        // the second stored flag is cleared.
        super.onBackPressed()

        val firsteventName = StringDecoder.decode("")
        val firstvalue = MmkvStore.getBoolean(StringDecoder.decode(""), true)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // The event flag is one of two values, chosen by a stored boolean that reads true while
        // unset.
        val firstFlag = if (firstvalue) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }

        val firstpageName = StringDecoder.decode("")

        EventTracker2.track(firsteventName, firstFlag, firstpageName)

        val second = MmkvStore.getBoolean(StringDecoder.decode(""), true)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // A one-shot flag: it reads true while unset and is written false the first time this
        // branch runs.
        if (second) {
            MmkvStore.putBoolean(StringDecoder.decode(""), false)
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lmff)

        // A parceled ShortcutParcel extra takes priority. Otherwise one is built from string
        // extras, which needs both type and name; path and tab fall back to empty strings.
        val shortcutParcelParcelable = intent?.getParcelableExtra<ShortcutParcel>("shortcut_parcel")
        shortcutParcel = if (shortcutParcelParcelable != null) {
            shortcutParcelParcelable
        } else if (intent != null) {
            val type = intent.getStringExtra("shortcut_type")
            val title = intent.getStringExtra("shortcut_name")
            val path = intent.getStringExtra("shortcut_jump_path") ?: ""
            val tab = intent.getStringExtra("shortcut_jump_tab") ?: ""
            if (type != null && title != null) {
                // ShortcutType.valueOf throws IllegalArgumentException when the type string
                // matches no constant name.
                ShortcutParcel(
                    ShortcutType.valueOf(type),
                    title, path, tab
                )
            } else {
                null
            }
        } else {
            null
        }
        shortcutParcel?.let {
            // positions of the ShortcutType constants
            when (it.type.ordinal) {
                0, 1 -> {
                    EventTracker2.track("\u684c\u9762\u5feb\u6377\u5165\u53e3\u70b9\u51fb", it.name)
                }
                2 -> {
                    LoadingViewHelper.trackEntry(
                        "\u684c\u9762\u70b9\u51fb\u8fdb\u5165",
                        (DimenUtils.formatDate(Calendar.getInstance())),
                        it.id.toString()
                    )
                }
                3 -> {
                    EventTracker2.track("widget\u5c0f\u7ec4\u4ef6", it.name, "")
                }
                4 -> {
                    EventTracker2.track("widget\u5c0f\u7ec4\u4ef6", it.name, "")
                }
                5 -> {
                    EventTracker2.track("widget\u5c0f\u7ec4\u4ef6", it.name, "\u70b9\u51fb")
                }
                6,
                7,
                -> {
                    EventTracker2.track("widget\u5c0f\u7ec4\u4ef6", it.name, "")
                }
                8 -> {
                    EventTracker.track(10740, "1")
                    EventTracker2.track("\u5e38\u9a7b\u901a\u77e5\u680f", it.id.toString(), "\u70b9\u51fb")
                }
                9, 10 -> {
                    LoadingViewHelper.trackEntry(
                        "\u901a\u77e5\u680f\u70b9\u51fb\u8fdb\u5165",
                        (DimenUtils.formatDate(Calendar.getInstance())),
                        it.id.toString()
                    )
                }
                11 -> {
                    EventTracker2.track("\u6765\u7535\u63a8\u9001", it.name, "\u70b9\u51fb")
                }
                // Besides tracking, this entry marks the shortcut as clicked through
                // ShortcutManagerHelper.
                14 -> {
                    EventTracker2.track("\u684c\u9762\u5feb\u6377\u5165\u53e3", null, "\u70b9\u51fb")
                    ShortcutManagerHelper.setShortcutClicked(this, true)
                }
                else -> {}
            }

        }

        lifecycle.addObserver(widgetManager)

        // The tracer is started before its first mark, so the mark has a start to measure from.
        StartupTracer.begin()
        StartupTracer.mark(StringDecoder.decode(""))

        try {
            // The call is wrapped so that an exception from the analytics SDK cannot end onCreate
            // before the views are bound.
            SensorsDataAPI.sharedInstance().track("AppStart", JSONObject())
        } catch (e: Exception) {
            // a failed tracking call does not stop the launch
        }

        // Views are bound and the finish callback is set before the launch flow runs, because
        // startTimer reaches startupView through getStartupView and countdown ticks can report
        // back to this activity.
        startupView = findViewById(R.id.launch_layout_star)
        loadingText = findViewById(R.id.tv_start_loading)
        progressBar = findViewById(R.id.launch_process)
        startupView?.setFinishCallback(this)
        callback?.runLaunchFlow(this)

        // Observed with the activity as lifecycle owner, so updates arrive only while it is
        // started. Each true value calls addWidget, and false values do nothing.
        viewModel.loadingState.observe(this) { isFinished: Boolean ->
            if (isFinished) {
                addWidget(this@LaunchActivity)
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onDestroy() {
        // The flow reference is dropped before super.onDestroy runs.
        callback = null
        super.onDestroy()

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // The new intent is not stored with setIntent, so getIntent and shortcutParcel keep the
        // values from the launch that created the activity.
        super.onNewIntent(intent)
        StringDecoder.decode("")

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onResume() {
        super.onResume()

        StringDecoder.decode("")

        // startupPending is checked first. If it is set, it is cleared before dismissStartupView
        // runs so that method's guard lets the ad show, and no navigation happens on this resume.
        if (startupPending) {
            startupPending = false
            dismissStartupView()

        } else if (!AdABHelper.isAllowAd() && resumePending) {
            resumePending = false
            navigateToMain()
        }

        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }

    }

    /**
     * Called from onResume, from addWidget when a shortcut parcel exists, and from hideStartup.
     * The ad is shown only while startupPending is false.
     */
    private fun dismissStartupView() {
        StringDecoder.decode("")
        if (!startupPending) {
            getStartupView(this@LaunchActivity)?.showAd()
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

    }

    /**
     * Volatile so that the write in proceedWhenResumed is visible to the read in onResume.
     */
    @Volatile
    private var resumePending = false


    /**
     * Safe to call repeatedly: the timer is cancelled if present and the field is nulled, so a
     * later startCountdown always starts from no timer.
     */
    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null

        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }

    }

    /**
     * Entries opened from a shortcut skip the widget request and show the startup ad at once.
     * Otherwise the notification permission is checked and widgetManager gets two callbacks: the
     * first shows the ad immediately through hideStartup, and the second defers it by setting
     * startupPending until the next onResume.
     */
    private fun addWidget(activity: LaunchActivity) {
        if (activity.shortcutParcel != null) {
            activity.dismissStartupView()

            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }

        } else {
            requireViewModel().checkNotificationPermission()
            StringDecoder.decode("")
            widgetManager.addWidget(activity, {
                StringDecoder.decode("")
                hideStartup(activity)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }) {
                StringDecoder.decode("")
                setStartupPending(activity, true)

                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

            for (i in 0 until 10) {

            }
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

    }

    private fun navigateToMain() {
        StringDecoder.decode("")
        // A stored flag is written false before navigating.
        MmkvStore.putBoolean(StringDecoder.decode(""), false)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        // A shortcut entry is routed through LoadingViewHelper with the parcel attached under
        // "shortcut_parcel"; a plain launch opens MainActivity by explicit intent.
        val parcel = shortcutParcel
        if (parcel != null) {
            LoadingViewHelper.navigate(
                if (!TextUtils.isEmpty(parcel.url)) {
                    parcel.url
                } else {
                    "/app/MainActivity"
                }, "shortcut_parcel" to parcel
            )
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }

        val model = requireViewModel()
        // Permission-state events are tracked only when PrivacyChecker.check passes or the device
        // is Vivo; each branch records whether the permission is granted.
        if (PrivacyChecker.check()) {
            if (LoadingViewHelper.isPermissionGranted(model.getApplication<Application>())) {
                EventTracker2.track(
                    StringDecoder.decode(""), null,
                    StringDecoder.decode("")
                )
            } else {
                EventTracker2.track(
                    StringDecoder.decode(""), null,
                    StringDecoder.decode("")
                )
            }
        } else if (RomUtils.isVivo()) {
            if (LoadingViewHelper.isPermissionGranted(model.getApplication<Application>())) {
                EventTracker2.track(
                    StringDecoder.decode(""), null,
                    StringDecoder.decode("")
                )
            } else {
                EventTracker2.track(
                    StringDecoder.decode(""), null,
                    StringDecoder.decode("")
                )
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // The launch screen finishes after starting the next page, so back navigation does not
        // return to it.
        finish()

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun requireViewModel(): LaunchViewModel {
        val value = viewModel
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return value
    }

    companion object {

        // 进度倒计时结束，按启动页结束处理
        fun finishLaunch(activity: LaunchActivity) {
            activity.onFinish()
        }

        /**
         * Lets the widgetManager callback in addWidget reach the activity's private
         * dismissStartupView.
         */
        private fun hideStartup(activity: LaunchActivity) {
            activity.dismissStartupView()

            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        /**
         * Lets the widgetManager callback write the activity's private startupPending field.
         */
        private fun setStartupPending(activity: LaunchActivity, value: Boolean) {
            activity.startupPending = value

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

        /**
         * Exposes the private progress bar, which may be null before onCreate binds it.
         */
        fun getProgressBar(activity: LaunchActivity): ProgressBar? {
            val bar = activity.progressBar
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return bar
        }

        fun getProgressValue(activity: LaunchActivity): Int {
            val value = activity.progressValue
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }

        private fun getStartupView(activity: LaunchActivity): StartupView? {
            val view = activity.startupView
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return view
        }

        fun setProgressValue(activity: LaunchActivity, value: Int) {
            activity.progressValue = value

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

        /**
         * Does nothing on a destroyed activity. Otherwise any running timer is cancelled first, so
         * only one countdown exists at a time. The interval uses integer division: 40000 / 100
         * gives 400 ms, and 1000 / 3 would give 333 ms.
         */
        private fun startCountdown(activity: LaunchActivity, time: Long, steps: Int) {
            if (activity.isDestroyed) {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            } else {
                StringDecoder.decode("")
                activity.cancelCountdown()
                val interval = time / steps
                activity.countDownTimer = LaunchProgressTimer(
                    time,
                    interval,
                    activity,
                    steps
                )
                activity.countDownTimer?.let {
                    it.start()
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

        /**
         * When ads are allowed, navigation happens at once. Otherwise it happens only if the
         * activity is at least RESUMED; if not, resumePending is set and onResume performs the
         * navigation.
         */
        private fun proceedWhenResumed(activity: LaunchActivity) {
            if (AdABHelper.isAllowAd()) {
                activity.navigateToMain()
            } else {
                if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    activity.resumePending = true
                } else {
                    activity.navigateToMain()
                }
            }
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }

        }

        /**
         * The AB test is requested only when the activity is at least STARTED, ads are allowed and
         * no AB result exists yet; the answer goes to the view model's handleAbResult. Every other
         * case shows loading directly.
         */
        private fun loadConfig(activity: LaunchActivity) {
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                val model = activity.requireViewModel()
                if (AdABHelper.isAllowAd() && !AdABHelper.hasAbResult()) {
                    CommonABTestManager.requestAbTest(385) { result, extra ->
                        model.handleAbResult(activity, result, extra)
                    }
                } else {
                    model.showLoading()
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            } else {
                activity.requireViewModel().showLoading()
            }

            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    }

}
