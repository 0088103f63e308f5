/*
 * Runs the launch screen: it waits for the privacy-agreement result, sets up widgets, shortcuts
 * and ROM permission prompts, shows a startup view with a progress countdown, and then opens a
 * shortcut route or MainActivity before finishing. Control starts in onCreate, which hands the
 * activity to agreementListener; onAgreementResult ends in dispatchStart, and a true value on the
 * view model's readyLive runs initWidgets. The startup view calls back through show and onFinish,
 * and onFinish, onResume and onActivityResult all lead to navigateNext. The startupDone and
 * pendingStart flags let work that arrives while the activity is not resumed run in the next
 * onResume instead.
 */
package com.eltaria.callshow.module.launch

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
import callshow.common.dialog.privacy.BasePrivacyDialog
import callshow.common.dialog.privacy.HezexinPrivacyDialog
import callshow.common.dialog.privacy.LonglongPrivacyDialog
import callshow.common.dialog.privacy.PrivacyDialogType
import callshow.common.dialog.privacy.ShuhongPrivacyDialog
import callshow.common.dialog.privacy.ZhenzhenPrivacyDialog
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.shortcut.ShortcutIntents
import callshow.common.function.shortcut.ShortcutManagerHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.wallpaper.WallpaperHelper
import callshow.common.util.BrandUtil
import callshow.common.util.EventTracker
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.awkwar.donat.R
import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.bucket.ApplicationProvider
import com.telravik.tool.utils.LogUtil
import com.telravik.tool.utils.PrefUtils
import com.telravik.tool.utils.UiTaskUtils
import com.eltaria.base.ext.hide
import com.eltaria.callmodule.guide.GuideTimestampStore
import com.eltaria.callmodule.util.VideoPreloader
import com.eltaria.callshow.StringDecoder
import com.eltaria.callshow.application.part.ActivityLifecycle
import com.eltaria.callshow.application.part.AppPartHelper
import com.eltaria.callshow.main.MainActivity
import com.eltaria.callshow.view.StartupView
import com.eltaria.push.LocalPushManager
import com.eltaria.widget.ReHiUtils
import com.eltaria.widget.Widget1x1
import com.eltaria.widget.WidgetCall
import com.eltaria.widget.WidgetFunction
import com.eltaria.widget.WidgetManager
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.entity.AutoPermissionConfig
import com.test.rommatch.util.PermissionJumpHelper
import com.test.rommatch.util.RomPermissionChecker
import com.xm.ark.adcore.core.AdCore
import com.xm.ark.privacyAgreement.AgreementListener
import unnamed.AdDisplayPolicy
import unnamed.AdGate
import unnamed.AppConfigManager
import unnamed.PrivacyFlowListener
import unnamed.StatisticsHelper
import unnamed.UiHelper

/**
 * Registered with ARouter under this path, so it can be opened by route as well as by an explicit
 * intent.
 */
@Route(path = "/launch/LaunchActivity")
class LaunchActivity : AppCompatActivity(),
    StartupView.FinishCallback {

    private val tag = StringDecoder.decode("")

    private var loadingText: TextView? = null
    internal var progressBar: ProgressBar? = null
    internal var startupView: StartupView? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Internal like progressBar and startupView, so other code in the module can reach them; this
     * class only sets the starting value of 10.
     */
    internal var progress = 10

    /**
     * Set by the second widget callback; while true, finishStartup and onFinish do nothing, and
     * the next onResume clears it and finishes startup.
     */
    private var startupDone = false

    /**
     * Set only by startWhenResumed when navigation has to wait for RESUMED; onResume clears it and
     * navigates.
     */
    @Volatile
    private var pendingStart = false

    private val viewModel: LaunchViewModel by viewModels()

    /**
     * Observes this activity's lifecycle from onCreate onward and runs the widget prompt in
     * initWidgets.
     */
    private val widgetManager = WidgetManager()

    /**
     * Non-null when the launch intent came from a shortcut; it skips the widget flow and chooses
     * the route in navigateNext.
     */
    private var shortcutParcel: ShortcutParcel? = null

    /**
     * Finish-callback hook: hides the loading views and stops the countdown so it no longer ticks
     * over the shown content.
     */
    override fun show() {
        StringDecoder.decode("")
        hide(loadingText)
        hide(progressBar)
        cancelCountdown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wd0u)

        // Parsed once here; onNewIntent does not parse again, so a later intent leaves this value
        // unchanged.
        shortcutParcel = ShortcutIntents.parse(this, intent)

        // Added before any widget work so widgetManager receives this activity's lifecycle events
        // from the start.
        lifecycle.addObserver(widgetManager)
        EventTracker.init()
        EventTracker.track(StringDecoder.decode(""))
        EventTracker.flush()

        startupView = findViewById(R.id.launch_layout_star)
        loadingText = findViewById(R.id.tv_start_loading)
        progressBar = findViewById(R.id.launch_process)

        startupView?.setFinishCallback(this)
        agreementListener?.attach(this)

        // Only a true value starts the widget flow. LiveData delivers it only while the activity
        // is at least STARTED.
        viewModel.readyLive.observe(this) { ready ->
            if (ready) initWidgets()
        }
    }

    /**
     * A shortcut launch skips the notification request and the widget prompt. Otherwise addWidget
     * gets two callbacks: the first finishes startup at once, the second only sets startupDone, so
     * startup finishes in the next onResume.
     */
    private fun initWidgets() {
        if (shortcutParcel != null) {
            finishStartup()
            return
        }

        viewModel.requestNotificationPermissionIfNeeded()

        StringDecoder.decode("")

        widgetManager.addWidget(
            this,
            {
                StringDecoder.decode("")
                finishStartup()
            },
            {
                StringDecoder.decode("")
                startupDone = true
            }
        )
    }

    /**
     * Runs the view model's permission check only while the activity is started or resumed;
     * otherwise it only calls markReady on the view model.
     */
    private fun dispatchStart() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            viewModel.checkPermissionsAndProceed(this)
        } else {
            viewModel.markReady()
        }
    }

    override fun onResume() {
        super.onResume()
        StringDecoder.decode("") + startupDone
        // startupDone wins over pendingStart. It is reset before finishStartup because
        // finishStartup does nothing while the flag is true; leaving it set would skip
        // showOrFinish.
        when {
            startupDone -> {
                startupDone = false
                finishStartup()
            }
            !AdDisplayPolicy.isPolicyEnabled() && pendingStart -> {
                pendingStart = false
                navigateNext()
            }
        }
    }

    /**
     * With the ad policy on, it navigates at once whatever the state. Otherwise it waits for
     * RESUMED: if onFinish arrives while the activity is paused, pendingStart is set and the next
     * onResume navigates.
     */
    private fun startWhenResumed() {
        if (AdDisplayPolicy.isPolicyEnabled()) {
            navigateNext()
        } else if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            pendingStart = true
        } else {
            navigateNext()
        }
    }

    private fun showStartupProgress() {
        LogUtil.info(StringDecoder.decode(""))
        startupView?.loadAd()
        // 40000 ms split into 100 ticks gives one tick every 400 ms.
        startCountdown(40000L, 100)
    }

    /**
     * Does nothing once the activity is destroyed, and cancels any running timer first so only one
     * countdown exists; the tick interval is millis / seconds.
     */
    private fun startCountdown(millis: Long, seconds: Int) {
        if (isDestroyed) return
        StringDecoder.decode("")
        cancelCountdown()
        countDownTimer = LaunchCountdown(millis, millis / seconds, this, seconds).apply { start() }
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Ignored while startupDone is set, since onResume will finish startup. If no wallpaper is
     * set, the countdown stops and navigation is posted to the UI thread. Otherwise only the
     * lifecycle check is turned off, and navigation here waits for onResume or for
     * onActivityResult.
     */
    override fun onFinish() {
        StringDecoder.decode("") + startupDone
        if (startupDone) return
        if (!WallpaperHelper.isWallpaperSet(this)) {
            cancelCountdown()
            UiTaskUtils.runOnUi { startWhenResumed() }
        } else {
            ActivityLifecycle.setCheckEnabled(false)
        }
    }

    /**
     * Asks the startup view to show its content or finish, unless startupDone has already been
     * set.
     */
    private fun finishStartup() {
        StringDecoder.decode("") + startupDone
        if (!startupDone) startupView?.showOrFinish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        StringDecoder.decode("")
    }

    /**
     * Opens the shortcut route when launched from a shortcut, using the default route when
     * parcel.route is empty and passing the parcel as an extra; otherwise it opens MainActivity.
     * It then logs an event and finishes so the launch screen does not stay in the back stack.
     */
    private fun navigateNext() {
        StringDecoder.decode("")
        PrefUtils.putBoolean(StringDecoder.decode(""), false)
        val parcel = shortcutParcel
        if (parcel != null) {
            val route = if (!TextUtils.isEmpty(parcel.route)) parcel.route else StringDecoder.decode("")
            UiHelper.navigateTo(route, ShortcutIntents.PARCEL_KEY to parcel)
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }

        // getApplication comes from the view model. Only target-region or vivo devices log an
        // event, and each case splits on UiHelper.isAvailable; other devices log nothing.
        val app = viewModel.getApplication<Application>()
        if (BrandUtil.isTargetRegion()) {
            if (UiHelper.isAvailable(app)) {
                StatisticsHelper.trackEvent(StringDecoder.decode(""), position = StringDecoder.decode(""))
            } else {
                StatisticsHelper.trackEvent(StringDecoder.decode(""), position = StringDecoder.decode(""))
            }
        } else if (RomUtils.isVivo()) {
            if (UiHelper.isAvailable(app)) {
                StatisticsHelper.trackEvent(StringDecoder.decode(""), position = StringDecoder.decode(""))
            } else {
                StatisticsHelper.trackEvent(StringDecoder.decode(""), position = StringDecoder.decode(""))
            }
        }
        finish()
    }

    /**
     * Navigates only when WallpaperHelper accepts this request code; other results are left to
     * super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (WallpaperHelper.handleResult(this, requestCode)) {
            navigateNext()
        }
    }

    /**
     * The event value depends on a preference flag that defaults to true; the flag is then written
     * false, so the value tied to true is reported only until this runs once.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        StatisticsHelper.trackEvent(
            StringDecoder.decode(""),
            if (PrefUtils.getBoolean(StringDecoder.decode(""), true)) {
                StringDecoder.decode("")
            } else {
                StringDecoder.decode("")
            },
            StringDecoder.decode("")
        )
        if (PrefUtils.getBoolean(StringDecoder.decode(""), true)) {
            PrefUtils.putBoolean(StringDecoder.decode(""), false)
        }
    }

    /**
     * Dropping the listener here releases the anonymous object, which holds a reference to this
     * activity.
     */
    override fun onDestroy() {
        agreementListener = null
        super.onDestroy()
    }

    /**
     * Anonymous object inside the activity, so it uses the activity's fragment manager, view model
     * and private methods directly.
     */
    private var agreementListener: PrivacyFlowListener? = object : PrivacyFlowListener {
        override fun showPrivacyDialog(listener: AgreementListener) {
            val fragmentManager = supportFragmentManager
            // The configured privacy type decides which dialog variant is shown
            val privacyType = AppConfigManager.getInstance().appConfig?.privacyType
            val dialog: BasePrivacyDialog? = when (privacyType) {
                PrivacyDialogType.HEZEXIN -> HezexinPrivacyDialog()
                PrivacyDialogType.ZHENZHEN -> ZhenzhenPrivacyDialog()
                PrivacyDialogType.LONGLONG -> LonglongPrivacyDialog()
                PrivacyDialogType.SHUHONG -> ShuhongPrivacyDialog()
                else -> null
            }
            // For a null or unknown privacy type the dialog is null, so nothing is shown and the
            // agreement listener is never handed over.
            dialog?.setAgreementListener(listener)
            dialog?.show(fragmentManager, StringDecoder.decode(""))
        }

        // Order matters: widgets, parts and, on a non-first launch, shortcut, progress and push
        // are set up first; dispatchStart runs last, after any permission jump.
        override fun onAgreementResult(isFirstLauncher: Boolean) {
            StringDecoder.decode("") + isFirstLauncher
            GuideTimestampStore.saveTimestampIfAbsent()
            CommonABTestManager.load()
            val app = viewModel.getApplication<Application>()
            val policyEnabled = AdDisplayPolicy.isPolicyEnabled()
            ReHiUtils.reflectHi(app, ComponentName(app, WidgetCall::class.java), policyEnabled)
            ReHiUtils.reflectHi(app, ComponentName(app, Widget1x1::class.java), policyEnabled)
            ReHiUtils.reflectHi(app, ComponentName(app, WidgetFunction::class.java), policyEnabled)
            AppPartHelper.setup(this@LaunchActivity)
            if (!isFirstLauncher) {
                ShortcutManagerHelper.addShortcut(this@LaunchActivity)
                showStartupProgress()

                // One-time step: the flag defaults to true and is cleared after push is turned
                // off, so later launches skip it.
                if (PrefUtils.getBoolean(StringDecoder.decode(""), true)) {
                    LocalPushManager.setEnabled(application, false)
                    PrefUtils.putBoolean(StringDecoder.decode(""), false)
                }
            }
            VideoPreloader.preload(applicationContext)
            // Builds a permission guide only while RomPermissionChecker reports the permission as
            // not granted; the configuration is optional to show but marked required, with type 9.
            if (!RomPermissionChecker.isPermissionGranted()) {
                val configuration = AutoPermissionConfig.Builder()
                    .setForceShow(false)
                    .setRequired(true)
                    .setAppId(ApplicationProvider.getInstance().appId)
                    .setChannel(AdGate.getChannel())
                    .setOaid(AdCore.getInstance().oaid ?: "")
                    .setType(9)

                // Keyed by permission type, so a second put with the same key replaces the first.
                // On Huawei below API 26 without a video ringtone the map holds 31 and 1; on vivo
                // or oppo it always holds 1 and 31; on other devices it stays empty but is still
                // passed to jump.
                val permissions = hashMapOf<Int, AutoPermission>()
                if (RomUtils.isHuawei() || BrandUtil.isTargetBrand()) {
                    permissions[31] = AutoPermission().apply {
                        type = 31
                        iconRes = com.eltaria.callmodule.R.mipmap.ic_permission_set_ring
                        title = StringDecoder.decode("")
                    }
                    if (!VideoRingtoneHelper.hasVideoRingtone(applicationContext) && Build.VERSION.SDK_INT < 26) {
                        permissions[1] = AutoPermission().apply {
                            type = 1
                            iconRes = com.eltaria.callmodule.R.mipmap.ic_permission_floatwindow
                            title = StringDecoder.decode("")
                        }
                    }
                }

                if (RomUtils.isVivo() || RomUtils.isOppo()) {
                    permissions[1] = AutoPermission().apply {
                        type = 1
                        iconRes = com.eltaria.callmodule.R.mipmap.ic_permission_floatwindow
                        title = StringDecoder.decode("")
                    }
                    permissions[31] = AutoPermission().apply {
                        type = 31
                        iconRes = com.eltaria.callmodule.R.mipmap.ic_permission_set_ring
                        title = StringDecoder.decode("")
                    }
                }
                configuration.setPermissions(permissions)
                val config = configuration.build()
                PermissionJumpHelper.getInstance().jump(applicationContext, config)
            }
            dispatchStart()
        }

        // Forwards to the activity's private method of the same name, which loads the ad and
        // starts the 40-second countdown.
        override fun showStartupProgress() {
            this@LaunchActivity.showStartupProgress()
        }
    }
}
