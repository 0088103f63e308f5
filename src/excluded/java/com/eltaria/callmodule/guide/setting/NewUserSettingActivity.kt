/*
 * Runs the new-user call-show setup screen. The activity plays the theme video its view model
 * emits and either counts down or pulses a confirm button, depending on the route extras and an AB
 * test callback. Choosing to confirm calls saveSettings, which shows a blocking loading animation
 * and asks the view model to apply the setting. The view model's setting LiveData drives
 * onSettingResult, which records the outcome, may set the ringtone, and opens the success preview
 * through settingLauncher. Companion helpers take the activity as a parameter and reach its
 * private state directly. On Xiaomi devices, onResume re-queries the video ringtone and posts into
 * the same LiveData.
 */
package com.eltaria.callmodule.guide.setting

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import callshow.common.function.ab.CommonABTestManager
import callshow.common.util.videoringtone.VideoRingtoneHelper
import callshow.common.util.videoringtone.VideoRingtoneQuery

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.LogUtil
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivityNewUserSettingBinding
import com.eltaria.callmodule.guide.GuideConfig
import com.eltaria.callmodule.guide.SettingCallShowManager
import com.eltaria.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callmodule.util.CallRecordHelper
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.ChannelHelper
import unnamed.ConfigProvider
import unnamed.DeviceStatsReporter
import unnamed.EventTracker
import unnamed.UiHelper
import unnamed.VideoDownloader

/**
 * @Description 新用户来电秀设置界面
 */
@Route(path = "/guide/NewUserSettingActivity")
class NewUserSettingActivity : AbstractActivity<ActivityNewUserSettingBinding>(),
    View.OnClickListener {

    /**
     * Registered in initView and launched by onSettingResult; until initView runs the safe call
     * makes launch a no-op.
     */
    private var settingLauncher: ActivityResultLauncher<Intent>? = null
    private val viewModel: NewUserSettingViewModel by viewModels()
    /**
     * Set by showVideoTheme from the view model's theme LiveData and sent to the success preview
     * as an extra, so it is null there if no theme has arrived.
     */
    private var selectedTheme: ThemeData? = null
    /**
     * Holds the most recently created player, which showLoadingAnimation pauses and onDestroy
     * releases.
     */
    private var videoPlayer: VideoPlayerView? = null

    // 标记是否为倒计时模式
    @Autowired
    @JvmField
    var isCountDownMode: Boolean = true

    // 标记是否需要在进入界面时自动启动呼吸动画
    @Autowired
    @JvmField
    var autoStartAnimation: Boolean = false

    // 由 AB 测试回调的返回值决定是否走倒计时
    private var hasTitle = true

    // 上次查询到的视频铃声标题
    private var pendingTitle = ""

    /**
     * pendingRingtoneCheck lives here, so it is shared by every instance of the activity rather
     * than held per screen.
     */
    companion object {
        const val DEFAULT_INT = 0

        // 小米机型从视频铃声设置返回后，需要在 onResume 中检查当前铃声
        private var pendingRingtoneCheck = false

        /**
         * Lets other code arm the one-shot check that onResume consumes and clears.
         */
        fun setPendingRingtoneCheck(value: Boolean) {
            pendingRingtoneCheck = value
        }

        // 更新倒计时标签
        @JvmStatic
        private fun updateCountDown(
            activity: NewUserSettingActivity,
            labelId: Int,
            title: String
        ) {
            // hasTitle is true unless the AB callback's title equals the decoded constant; it
            // chooses countdown or pulsing-button mode here and is read again by
            // startButtonAnimation and onConfirmClick.
            activity.hasTitle = title != StringDecoder.decode("")
            // The countdown runs only when both the route extra and the AB result allow it; each
            // tick rewrites tvCountDown, and finishing only shows the loading animation.
            if (activity.isCountDownMode && activity.hasTitle) {
                // 启动倒计时，结束后自动设置来电秀
                activity.viewModel.startCountDown(
                    activity,
                    activity.getButtonLabel(),
                    onTick = {
                        LogUtil.d(StringDecoder.decode("") + it)
                        val text: String = StringDecoder.decode("") + it + StringDecoder.decode("")
                        (activity.binding as ActivityNewUserSettingBinding).tvCountDown.text = text
                    }, onFinish = {
                        activity.showLoadingAnimation()
                    }
                )
            } else if (activity.isCountDownMode) {
                (activity.binding as ActivityNewUserSettingBinding).tvCountDown.text = StringDecoder.decode("")
            } else {
                (activity.binding as ActivityNewUserSettingBinding).tvCountDown.text = StringDecoder.decode("")
            }

            // Countdown was requested but the AB test gave no title, so the screen falls back to
            // the pulsing confirm button.
            if (activity.isCountDownMode && !activity.hasTitle) {
                activity.startButtonAnimation()
            }
        }

        // 设置成功预览页返回
        @JvmStatic
        private fun onActivityResult(activity: NewUserSettingActivity, result: ActivityResult) {
            // Any result other than RESULT_OK, such as a cancelled return from the preview, loads
            // nothing.
            if (result.resultCode == Activity.RESULT_OK) {
                activity.viewModel.loadSecondAd(activity)
            }
        }

        // 创建播放器并播放选中的主题视频
        @JvmStatic
        private fun showVideoTheme(activity: NewUserSettingActivity, theme: ThemeData) {
            activity.selectedTheme = theme
            // A new player is built for each theme emission, so each emission adds another view to
            // flVideoContainer.
            val videoPlayerView: VideoPlayerView = VideoPlayerView(activity)
            activity.videoPlayer = videoPlayerView
            (activity.binding as ActivityNewUserSettingBinding).flVideoContainer.addView(
                videoPlayerView
            )
            // The listener is registered before start(theme) so the load-complete signal reaches
            // onVideoLoaded, which moves loadingView out of its waiting state.
            activity.videoPlayer?.setLoadCompleteListener {
                onVideoLoaded(activity)
            }
            activity.videoPlayer?.start(theme)
        }

        // 确定区域点击
        @JvmStatic
        private fun onConfirmClick(activity: NewUserSettingActivity, v: View) {
            // With no theme in SettingCallShowManager, the click is only reported to analytics and
            // nothing is saved.
            if (SettingCallShowManager.themeData == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            // In the pulsing fallback mode a fixed tab name is tracked, otherwise getTabName is
            // used; both carry getButtonLabel.
            if (activity.isCountDownMode && !activity.hasTitle) {
                EventTracker.trackClick(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    btnType = activity.getButtonLabel()
                )
            } else {
                EventTracker.trackClick(
                    activity.getTabName(),
                    StringDecoder.decode(""),
                    btnType = activity.getButtonLabel()
                )
            }

            // Hiding viewConfirm before saving stops a second tap from calling saveSettings again
            // while the setting runs.
            UiHelper.gone((activity.binding as ActivityNewUserSettingBinding).viewConfirm)
            activity.saveSettings()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // 设置结果回调
        @JvmStatic
        private fun onSettingResult(activity: NewUserSettingActivity, success: Boolean) {
            // 更新设置标记
            val configManager =
                ConfigProvider.getInstance().getCurrentConfig()
            // The updated flag is set on every result, success or failure, whenever a current
            // config exists.
            configManager?.setCallShowUpdated(true)

            // 如果加载动画正在显示，先关闭它
            if ((activity.binding as ActivityNewUserSettingBinding).lottieLoading.visibility == View.VISIBLE) {
                (activity.binding as ActivityNewUserSettingBinding).lottieLoading.o0oo00o0()
                (activity.binding as ActivityNewUserSettingBinding).viewLoadingMask.visibility = View.GONE
                (activity.binding as ActivityNewUserSettingBinding).lottieLoading.visibility = View.GONE
            }

            (activity.binding as ActivityNewUserSettingBinding).statusView.setState(StringDecoder.decode(""))

            // On success the result is tracked, the theme ringtone is optionally applied, a stat
            // is reported, and then the preview opens through settingLauncher, whose OK result
            // loads the second ad.
            if (success) {
                EventTracker.trackSetResult(
                    StringDecoder.decode(""),
                    SettingCallShowManager.getCurrentTheme().title,
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                // This branch is skipped after the Xiaomi changed-ringtone path in onResume turns
                // auto-set off; the video download starts only when setRingtone returns true.
                if (SettingCallShowManager.getAutoSetRingtone()) {
                    CallRecordHelper.record(
                        StringDecoder.decode(""),
                        SettingCallShowManager.getCurrentTheme().title
                    )
                    if (SystemUtil.setRingtone(
                            activity,
                            SettingCallShowManager.getCurrentTheme().ringtone
                        )
                    ) {
                        VideoDownloader.download(SettingCallShowManager.getCurrentTheme().videoUrl)
                    }
                }

                DeviceStatsReporter.report(10739, StringDecoder.decode(""))

                // 打开设置成功预览页面
                val intent =
                    Intent(activity, SettingSuccessPreviewActivity::class.java).apply {
                        // selectedTheme may still be null if no theme emission arrived before the
                        // result.
                        putExtra(
                            StringDecoder.decode(""),
                            activity.selectedTheme
                        )
                        putExtra(
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    }
                // 使用 ActivityResultLauncher 启动，以便监听返回结果
                activity.settingLauncher?.launch(intent)
            } else {
                // The title is read from getCurrentTheme only when themeData exists; otherwise an
                // empty title is sent.
                if (SettingCallShowManager.themeData != null) {
                    EventTracker.trackSetResult(
                        StringDecoder.decode(""),
                        SettingCallShowManager.getCurrentTheme().title,
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                } else {
                    EventTracker.trackSetResult(
                        StringDecoder.decode(""),
                        "",
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }
                // After a failure the close ad is loaded and a long toast is shown; the loading
                // animation was already dismissed above.
                activity.viewModel.loadCloseAd(activity)
                ToastUtils.showLong(StringDecoder.decode(""))
            }
            // Reset after every result, so an auto-set switched off by onResume lasts for a single
            // result only.
            SettingCallShowManager.setAutoSetRingtone(true)
        }

        // 视频加载完成
        @JvmStatic
        private fun onVideoLoaded(activity: NewUserSettingActivity) {
            (activity.binding as ActivityNewUserSettingBinding).loadingView.onLoaded()
        }

        // 自动打开开关状态变化
        @JvmStatic
        private fun onAutoPlayChanged(
            activity: NewUserSettingActivity,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // lottieAutoOpen tracks the checkbox; invisible rather than gone keeps its layout
            // space so the layout does not shift.
            if (isChecked) {
                UiHelper.visible((activity.binding as ActivityNewUserSettingBinding).lottieAutoOpen)
            } else {
                UiHelper.invisible((activity.binding as ActivityNewUserSettingBinding).lottieAutoOpen)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
    }

    // 确定按钮呼吸动画，并显示确定区域
    private fun startButtonAnimation() {
        // The pulse plays only when no live countdown is showing; in countdown mode with a title,
        // the confirm area is still wired and made visible, just without animation.
        if (!isCountDownMode || !hasTitle) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.new_user_setting_btn_scale)
            // 设置动画循环播放（-1 表示无限循环）
            animation.repeatCount = Animation.INFINITE
            animation.interpolator = AccelerateDecelerateInterpolator()
            // REVERSE with infinite repeats scales llCountDown out and back continuously.
            animation.repeatMode = Animation.REVERSE
            binding.llCountDown.startAnimation(animation)
        }

        // The listener is set on each call, replacing any earlier one, before the area becomes
        // visible.
        binding.viewConfirm.setOnClickListener { v: View -> onConfirmClick(this, v) }

        UiHelper.visible(binding.viewConfirm)
    }

    private fun getTabName(): String {
        // autoStartAnimation decides which decoded tab name analytics receives.
        return StringDecoder.decode(if (autoStartAnimation) "" else "")
    }

    // 埋点用的按钮类型
    private fun getButtonLabel(): String {
        // The button type on every show and click event depends on GuideConfig.isGuideEnabled at
        // the moment of the call.
        return StringDecoder.decode(if (GuideConfig.isGuideEnabled()) "" else "")
    }

    // 记录自动打开开关状态并开始设置
    private fun saveSettings() {
        // When checked, the choice is tracked, a second event is sent if the named permission is
        // already granted, and true is stored; when unchecked, false is stored. Both paths then
        // show loading and start the view model's setting, whose outcome returns through
        // getStartSettingLiveData.
        if (binding.cbAutoOpen.isChecked) {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            if (ContextCompat.checkSelfPermission(
                    this,
                    StringDecoder.decode("")
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            }
            UiHelper.putBoolean(StringDecoder.decode(""), true)
        } else {
            UiHelper.putBoolean(StringDecoder.decode(""), false)
        }

        showLoadingAnimation()
        viewModel.startSetting(this)
    }

    private fun showLoadingAnimation() {
        // Hides the content and the close button and pauses the video, so only the loading
        // animation remains in use.
        UiHelper.gone(binding.clContent)
        // 隐藏关闭按钮
        UiHelper.gone(binding.ivClose)
        videoPlayer?.pause()
        binding.lottieLoading.setImageAssetsFolder(StringDecoder.decode(""))
        binding.lottieLoading.setAnimation(StringDecoder.decode(""))
        // Repeats without end until onSettingResult finds the view visible and hides it.
        binding.lottieLoading.setRepeatCount(ValueAnimator.INFINITE)
        binding.lottieLoading.visibility = View.VISIBLE
        binding.viewLoadingMask.visibility = View.VISIBLE
        // 遮罩拦截点击
        binding.viewLoadingMask.setOnClickListener { }
        // Called after the asset folder, animation, repeat count and visibility are all set;
        // onSettingResult later calls o0oo00o0 on the same view.
        binding.lottieLoading.oo0o0OOO()
    }

    override fun getBinding(layoutInflater: LayoutInflater): ActivityNewUserSettingBinding {
        return ActivityNewUserSettingBinding.inflate(layoutInflater)
    }

    /**
     * Passes the route's countdown flag to the view model before loading the ad and data. It then
     * wires the AB callback (test 392) and both LiveData observers, which are bound to this
     * activity's lifecycle.
     */
    override fun initData() {
        viewModel.setCountDownMode(isCountDownMode)

        viewModel.loadAd(
            binding.flAdContainer
        )

        viewModel.getSingleData()

        // 根据AB测试配置决定是否启动倒计时
        CommonABTestManager.requestTest(392) { seconds, title ->
            updateCountDown(this, seconds, title)
        }

        // 观察视频主题变化
        viewModel.getThemeLiveData().observe(this) { theme: ThemeData ->
            showVideoTheme(this, theme)
        }
        // 观察设置来电秀结果
        viewModel.getStartSettingLiveData().observe(this) { success: Boolean ->
            onSettingResult(this, success)
        }
    }

    override fun initView() {
        // The show event uses a fixed tab name in countdown mode and getTabName otherwise.
        EventTracker.trackShow(
            if (isCountDownMode) StringDecoder.decode("") else getTabName(),
            btnType = getButtonLabel()
        )

        // 窗口铺满并去掉边距
        val window: Window = window
        // Zero decor padding lets the content reach the edges of the window.
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

        // 监听设置成功预览页的返回结果
        settingLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onActivityResult(this, result)
        }

        // Clears the guide-pending flag once this screen is built.
        GuideConfig.setGuidePending(false)

        binding.loadingView.setState(StringDecoder.decode(""))

        // Both views are handled by onClick below.
        binding.llCountDown.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        // 开关说明文字前几个字着色
        val autoSetText = SpannableString(StringDecoder.decode(""))
        // Colours characters 0 to 4; an end index of 5 requires the decoded text to have at least
        // five characters, or setSpan throws.
        autoSetText.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
            0,
            5,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvAutoSetTip.setText(autoSetText)

        // Only countdown entries clear the first-enter flag.
        if (isCountDownMode) {
            GuideConfig.setFirstEnter(false)
        }

        // The button starts pulsing immediately instead of waiting for the AB callback in
        // updateCountDown.
        if (autoStartAnimation) {
            startButtonAnimation()
        }

        // 特定渠道显示关闭按钮
        if (StringDecoder.decode("") == ChannelHelper.getChannel(this)) {
            // The close controls appear only for the matching channel, and only then does ivClose
            // get a click listener.
            UiHelper.visible(binding.tvCloseTip)
            UiHelper.visible(binding.ivClose)
            UiHelper.visible(binding.ivCloseBg)
            binding.ivClose.setOnClickListener(this)
        }

        // 设置自动打开开关监听器
        binding.cbAutoOpen.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onAutoPlayChanged(this, buttonView, isChecked)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // In countdown mode the tap cancels the countdown through the view model; otherwise it
            // saves and starts the setting directly.
            R.id.ll_count_down -> {
                // 上报点击事件
                if (isCountDownMode) {
                    EventTracker.trackClick(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        btnType = getButtonLabel()
                    )
                } else {
                    EventTracker.trackClick(
                        getTabName(),
                        StringDecoder.decode(""),
                        btnType = getButtonLabel()
                    )
                }

                if (isCountDownMode) {
                    viewModel.cancelCountDown()
                } else {
                    saveSettings()
                }
            }

            // Tracked like llCountDown; countdown mode defers to the view model, otherwise a
            // cancel event is posted and the screen closes.
            R.id.tv_cancel -> {
                // 上报点击事件
                if (isCountDownMode) {
                    EventTracker.trackClick(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        btnType = getButtonLabel()
                    )
                } else {
                    EventTracker.trackClick(
                        getTabName(),
                        StringDecoder.decode(""),
                        btnType = getButtonLabel()
                    )
                }

                // 倒计时模式交给 ViewModel 处理
                if (isCountDownMode) {
                    viewModel.cancelCountDown()
                } else {
                    // 非倒计时模式发送取消事件并退出
                    EventBus.post(StringDecoder.decode(""), "")
                    finish()
                }
            }

            // In countdown mode the view model closes the screen; otherwise a cancel event is
            // posted before finishing.
            R.id.iv_close -> {
                if (isCountDownMode) {
                    viewModel.finishActivity(this)
                } else {
                    // 发送取消事件并退出
                    EventBus.post(StringDecoder.decode(""), "")
                    finish()
                }
            }
        }
        // Reported for every click, including ids not handled above and a null view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onResume() {
        super.onResume()

        // 小米机型从视频铃声设置返回后，检查当前视频铃声
        if (pendingRingtoneCheck && RomUtils.isXiaomi() && VideoRingtoneHelper.isSupported(this)) {
            // Cleared before the asynchronous query so a later resume does not query again unless
            // re-armed.
            pendingRingtoneCheck = false
            val manager = VideoRingtoneQuery
            // Results go through postValue, so onSettingResult runs on the main thread whichever
            // thread delivers the callback.
            manager.query(this) { success, realTitle ->
                if (realTitle == null) {
                    viewModel.getStartSettingLiveData().postValue(false)
                    return@query
                }
                // pendingTitle starts empty, so the first query only stores the title and reports
                // failure. Example: first query returns A → false posted, A stored; next returns B
                // → settings reset, auto-set ringtone off, true posted, B stored; next returns B
                // again → false only if the ringtone flow is pending.
                if (pendingTitle.isEmpty()) {
                    // 首次查询：只记录标题
                    viewModel.getStartSettingLiveData().postValue(false)
                    pendingTitle = realTitle
                } else if (pendingTitle != realTitle) {
                    // 铃声已变更
                    SettingCallShowManager.resetSetting()
                    SettingCallShowManager.setAutoSetRingtone(false)
                    viewModel.getStartSettingLiveData().postValue(true)
                    pendingTitle = realTitle
                } else {
                    // 铃声未变
                    if (SettingCallShowManager.getRingtoneFlowPending()) {
                        viewModel.getStartSettingLiveData().postValue(false)
                    }
                }
                // Cleared after every query that returned a non-null title.
                SettingCallShowManager.setRingtoneFlowPending(false)
            }
        }
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy tears down the views.
        videoPlayer?.release()
        super.onDestroy()
    }

    // 禁用返回键，确保用户必须点击确定或取消按钮
    override fun onBackPressed() {
        // 不执行任何操作，完全禁用返回键
    }
}
