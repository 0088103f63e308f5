/*
 * Runs a full-screen guide screen that previews a call-show theme and applies it as a ringtone or
 * call show. initData starts the view model's loads and asks the A/B config whether to run a
 * countdown that ends in the setting animation, or to show a pulsing confirm button instead.
 * Applying the settings plays a looping animation and requests a reward video ad. When the static
 * pending flag is set, onResume reads the system theme manager's current call-show path and posts
 * success or failure into setThemeLiveData. Its observer then tracks the result, sets the ringtone
 * and opens the success preview, whose OK result loads a fullscreen ad.
 */
package com.quavafen.callmodule.guide.setting

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.LoadingViewHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityNewUserSettingBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import kotlin.jvm.JvmField
import unnamed.AdDisplayGate
import unnamed.AdManager
import unnamed.ChannelResolver
import unnamed.EventTracker
import unnamed.EventTracker2
import unnamed.StringStore

/**
 * 设置铃声页面
 */
@Route(path = "/guide/NewUserSettingActivity")
class NewUserSettingActivity : AbstractActivity<ActivityNewUserSettingBinding>(), View.OnClickListener {

    // 是否显示并执行倒计时任务
    @Autowired
    @JvmField
    var showCountDown = true

    // 是否执行设置动画
    @Autowired
    @JvmField
    var autoStart = false

    private val viewModel: NewUserSettingViewModel by viewModels()
    /**
     * Latest theme from the view model; it stays null until the observer fires and is passed as an
     * extra to the preview screen.
     */
    private var themeData: ThemeData? = null
    /**
     * Created on each theme emission and released in onDestroy.
     */
    private var videoPlayer: VideoPlayerView? = null
    /**
     * Assigned in initView; it is used with a safe call, so a launch before assignment does
     * nothing.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Stays true until the A/B callback runs, so any earlier startButtonAnimation call sees true.
     */
    private var hasSelection: Boolean = true

    override fun getBinding(inflater: LayoutInflater): ActivityNewUserSettingBinding = ActivityNewUserSettingBinding.inflate(inflater)

    override fun initData() {
        viewModel.setNewUserFlag(showCountDown)
        viewModel.loadBannerAd(binding.adContainer)
        viewModel.getSingleData()
        // Three outcomes: with a countdown and a selection, each tick updates the text and the end
        // calls initViews; with a countdown and no selection, static text plus the button
        // animation; without a countdown, only static text, and the button animation comes from
        // autoStart in initView.
        CommonABTestManager.requestConfig(392) { _, result ->
            hasSelection = result != StringDecoder.decode("")
            if (showCountDown && hasSelection) {
                viewModel.startCountDown(this, getPageSource(), {
                    StringDecoder.decode("") + it
                    binding.countDownText.text = StringDecoder.decode("") + it + StringDecoder.decode("")
                }) {
                    initViews()
                }
            } else {
                if (showCountDown) {
                    binding.countDownText.text = StringDecoder.decode("")
                } else {
                    binding.countDownText.text = StringDecoder.decode("")
                }
            }
            if (showCountDown && !hasSelection) {
                startButtonAnimation()
            }
        }
        // Each emission adds a new player to the container; only the newest is kept in
        // videoPlayer, so pause and release act on that one.
        viewModel.getThemeData().observe(this) {
            themeData = it
            videoPlayer = VideoPlayerView(this)
            binding.videoContainer.addView(videoPlayer)
            videoPlayer?.setLoadCompleteListener {
                // 视频加载完成
                binding.videoLoading.hide()
            }
            videoPlayer?.start(it)
        }
        // Result of applying a theme: true runs the success path, false the failure path; either
        // way the setting animation is stopped and a loading view is shown first.
        viewModel.setThemeLiveData.observe(this) {
            AdManager.getInstance().getSettingAdController()?.setResultReceived(true)
            if (binding.settingAnimation.isVisible) {
                binding.settingAnimation.cancelAnimation()
                binding.animationMask.isVisible = false
                binding.settingAnimation.isVisible = false
            }
            binding.settingLoading.show(StringDecoder.decode(""))
            if (it) {
                EventTracker2.trackResult(
                    StringDecoder.decode(""), SettingCallShowManager.getCurrentTheme().title, StringDecoder.decode(""),
                    StringDecoder.decode(""))
                if (SettingCallShowManager.isRingtoneEnabled()) {
                    MmkvSettings.putString(StringDecoder.decode(""), SettingCallShowManager.getCurrentTheme().title)
                    val success = SystemUtil.setRingtone(this, SettingCallShowManager.getCurrentTheme().ringtone)
                    // The video URL is stored only when the system ringtone was actually set.
                    if (success) {
                        StringStore.saveString(SettingCallShowManager.getCurrentTheme().videoUrl)
                    }
                }
                EventTracker.track(10739, StringDecoder.decode(""))
                val intent = Intent(this, SettingSuccessPreviewActivity::class.java)
                    .putExtra(StringDecoder.decode(""), themeData)
                    .putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                // The OK result of this launch is handled by the callback registered in initView.
                resultLauncher?.launch(intent)
            } else {
                // The check avoids getCurrentTheme when no theme exists; in that case an empty
                // title is tracked.
                if (SettingCallShowManager.hasCurrentTheme()) {
                    EventTracker2.trackResult(StringDecoder.decode(""), SettingCallShowManager.getCurrentTheme().title, StringDecoder.decode(""),
                        StringDecoder.decode(""))
                } else {
                    EventTracker2.trackResult(StringDecoder.decode(""), "", StringDecoder.decode(""), StringDecoder.decode(""))
                }
                viewModel.loadInterstitialAd(this)
                ToastUtils.showLong(StringDecoder.decode(""))
            }
            SettingCallShowManager.setRingtoneEnabled(true)
        }
    }

    /**
     * The scale animation runs only without a countdown or without a selection. The mask click
     * handler and the mask itself are set up in every case. For example, autoStart with
     * showCountDown true while hasSelection is still true gives a clickable mask but no pulsing.
     */
    private fun startButtonAnimation() {
        if (!showCountDown || !hasSelection) {
            val shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.new_user_setting_btn_scale).apply {
                repeatCount = Animation.INFINITE
                interpolator = AccelerateDecelerateInterpolator()
                repeatMode = Animation.REVERSE
            }
            binding.confirmButton.startAnimation(shakeAnimation)
        }
        binding.confirmMask.setOnClickListener {
            // Clicks are ignored while no theme is current, and the mask stays visible.
            if (SettingCallShowManager.hasCurrentTheme()) {
                EventTracker2.trackClick(if (showCountDown && !hasSelection) StringDecoder.decode("") else getDefaultRingtone(), StringDecoder.decode(""), null,
                    getPageSource(), 4)
                LoadingViewHelper.hide(binding.confirmMask)
                applySettings()
            }
        }
        LoadingViewHelper.show(binding.confirmMask)
    }

    /**
     * Hides the content and close button and pauses the video. It then shows the looping setting
     * animation with a mask over it to take clicks.
     */
    private fun initViews() {
        LoadingViewHelper.hide(binding.contentLayout)
        LoadingViewHelper.hide(binding.closeButton)
        videoPlayer?.pause()
        binding.settingAnimation.setImageAssetsFolder(StringDecoder.decode(""))
        binding.settingAnimation.setAnimation(StringDecoder.decode(""))
        binding.settingAnimation.repeatCount = ValueAnimator.INFINITE
        binding.settingAnimation.isVisible = true
        binding.animationMask.isVisible = true
        binding.animationMask.setOnClickListener(SettingClickListener.INSTANCE)
        binding.settingAnimation.playAnimation()
    }

    /**
     * Writes the notify switch state into the AdDisplayGate flag; the second show event is tracked
     * only when the permission is granted. It then starts the setting animation and requests the
     * reward video ad.
     */
    private fun applySettings() {
        if (binding.notifySwitch.isChecked) {
            EventTracker2.trackShow(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), null, 8)
            if (ContextCompat.checkSelfPermission(this, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
                EventTracker2.trackShow(StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), null, 8)
            }
            AdDisplayGate.setFlag(StringDecoder.decode(""), true)
        } else {
            AdDisplayGate.setFlag(StringDecoder.decode(""), false)
        }
        initViews()
        viewModel.showRewardVideoAd(this)
    }

    private fun getDefaultRingtone(): String {
        return if (autoStart) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }

    /**
     * 获取页源
     */
    private fun getPageSource(): String {
        return if (GuideManager.prefs.scheduleEnabled) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, which is why
     * the launcher is registered here rather than at click time.
     */
    override fun initView() {

        val showSource = if (showCountDown) {
            StringDecoder.decode("")
        } else {
            getDefaultRingtone()
        }
        EventTracker2.trackPage(showSource, null, getPageSource(), 2)
        // Removes decor padding and stretches the window to full screen.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.loadFullscreenAd(this)
            }
        }
        GuideManager.prefs.setNotifyEnabled(false)
        binding.videoLoading.show(StringDecoder.decode(""))
        binding.confirmButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        val spannable = SpannableString(StringDecoder.decode(""))
        // Colors characters 0 to 4; the text must be at least five characters long or setSpan
        // throws.
        spannable.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.notifyTipText.text = spannable
        if (showCountDown) {
            GuideManager.prefs.setScheduleEnabled(false)
        }
        // This path starts the button animation without waiting for the A/B result.
        if (autoStart) {
            startButtonAnimation()
        }
        // For one channel only, it shows a tip and a close button and wires the close click.
        if (StringDecoder.decode("") == ChannelResolver.getChannel(this)) {
            LoadingViewHelper.show(binding.channelTipText)
            LoadingViewHelper.show(binding.closeButton)
            LoadingViewHelper.show(binding.channelTipImage)
            binding.closeButton.setOnClickListener(this)
        }
        binding.notifySwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                LoadingViewHelper.show(binding.switchAnimation)
            } else {
                LoadingViewHelper.dismiss(binding.switchAnimation)
            }
        }
    }

    /**
     * super is not called, so system back does nothing and the screen can be left only through its
     * buttons.
     */
    override fun onBackPressed() {
        // 屏蔽物理返回
    }

    /**
     * In countdown mode, confirm and cancel both only cancel pending loads. Without a countdown,
     * confirm applies the settings and cancel posts an event and finishes.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_count_down -> {
                if (showCountDown) {
                    EventTracker2.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), null,
                        getPageSource(), 4)
                } else {
                    EventTracker2.trackClick(getDefaultRingtone(), StringDecoder.decode(""), null,
                        getPageSource(), 4)
                }
                if (showCountDown) {
                    viewModel.cancelPendingLoads()
                } else {
                    applySettings()
                }
            }
            R.id.tv_cancel -> {
                if (showCountDown) {
                    EventTracker2.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), null,
                        getPageSource(), 4)
                } else {
                    EventTracker2.trackClick(getDefaultRingtone(), StringDecoder.decode(""), null,
                        getPageSource(), 4)
                }
                if (showCountDown) {
                    viewModel.cancelPendingLoads()
                } else {
                    EventBus.post(StringDecoder.decode(""), "")
                    finish()
                }
            }
            R.id.iv_close -> {
                if (showCountDown) {
                    // In countdown mode, closing is handed to the view model; otherwise it posts
                    // the same event as cancel and finishes.
                    viewModel.finishActivity(this)
                } else {
                    EventBus.post(StringDecoder.decode(""), "")
                    finish()
                }
            }
        }
    }

    /**
     * Last call-show path read from the provider by this instance; empty means no baseline yet.
     */
    private var selectedRingtone = ""

    override fun onDestroy() {
        videoPlayer?.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The static flag is cleared at once, so later resumes skip the query until it is set
        // again.
        if (pendingRingtoneCheck && RomUtils.isXiaomi() && VideoRingtoneHelper.isSupported(this)) {
            pendingRingtoneCheck = false
            // Null path gives failure and leaves the pending state untouched. With no baseline, it
            // posts failure and stores the baseline. A changed path resets the theme settings and
            // posts success. An unchanged path posts failure only while a setting is pending. All
            // but the null case then clear pending.
            val callback: (Boolean, String?) -> Unit = callback@{ _, current ->
                if (current == null) {
                    viewModel.setThemeLiveData.postValue(false)
                    return@callback
                }
                if (selectedRingtone.isEmpty()) {
                    viewModel.setThemeLiveData.postValue(false)
                    selectedRingtone = current
                } else {
                    if (selectedRingtone != current) {
                        SettingCallShowManager.resetThemeSettings()
                        SettingCallShowManager.setRingtoneEnabled(false)
                        viewModel.setThemeLiveData.postValue(true)
                        selectedRingtone = current
                    } else {
                        if (SettingCallShowManager.isSettingCallShowPending()) {
                            viewModel.setThemeLiveData.postValue(false)
                        }
                    }
                }
                SettingCallShowManager.setSettingCallShowPending(false)
            }
            // 读取系统主题管理中当前来电秀的路径
            try {
                // If several rows are returned, the last row's path wins, and an empty cursor
                // yields an empty path. That keeps selectedRingtone empty, so the next check again
                // counts as a first reading.
                contentResolver.query(
                    Uri.parse("content://com.android.thememanager.incall"), null, null,
                    null, null
                )
                    .use { cursor ->
                        if (cursor == null) {
                            callback(false, null)
                        } else {
                            var path = ""
                            if (cursor.moveToFirst()) {
                                do {
                                    // getColumnIndex returns -1 when the column is missing, and
                                    // getString then throws; the catch below reports that as
                                    // failure.
                                    path = cursor.getString(cursor.getColumnIndex("path"))
                                } while (cursor.moveToNext())
                            }
                            callback(true, path)
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any query error is reported as a null path, which posts failure.
                callback(false, null)
            }
        }
    }

    companion object {
        const val ZERO = 0

        /**
         * Shared by all instances; it is set from outside through setPendingRingtoneCheck and
         * consumed by the next qualifying onResume.
         */
        private var pendingRingtoneCheck: Boolean = false

        @JvmStatic
        fun setPendingRingtoneCheck(pending: Boolean) {
            pendingRingtoneCheck = pending
        }
    }
}
