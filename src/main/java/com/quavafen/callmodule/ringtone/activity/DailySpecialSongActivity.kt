/*
 * Shows one category's daily songs as a list, with a bottom player and a flow for setting a song
 * as the ringtone. initView wires the buttons, the list and the date labels, and initData starts
 * the load and observes four view models. Playback is handed to RingtonePlayingViewModel, which
 * gets the adapter's list and a start position. Its playingState drives the play icon, the
 * spinning disc and row highlighting, with wasPlaying and rotateAnimator carrying state between
 * emissions. Setting a ringtone runs reward ad, then permission, then download, then the result
 * from RingtoneViewModel, with a Lottie overlay shown until one of these steps ends it.
 */
package com.quavafen.callmodule.ringtone.activity

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.SystemInfoUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityDailySpecialSongBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.permission.RingtonePermissionImpl
import com.quavafen.callmodule.ringtone.vm.DailySpecialSongViewModel
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callshow.StringDecoder
import callshow.common.util.ext.DateFormatter
import unnamed.EventTracker2
import java.util.Calendar

@Route(path = "/callshow/DailySpecialSongActivity")
class DailySpecialSongActivity() : AbstractActivity<ActivityDailySpecialSongBinding>() {

    /**
     * Added as a lifecycle observer in initView, so the player follows this activity's lifecycle.
     */
    private val playingViewModel by viewModels<RingtonePlayingViewModel>()
    private val dailySongViewModel by viewModels<DailySpecialSongViewModel>()
    private val ringtoneViewModel by viewModels<RingtoneViewModel>()
    private val themeShowAdViewModel: ThemeShowAdViewModel by viewModels()
    /**
     * Built on first use with no locking, which relies on main-thread access only; the listener
     * maps each row action to tracking plus play, pause or ringtone setting.
     */
    private val adapter: RingtoneItemAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RingtoneItemAdapter(this).apply {
            setItemClickListener { position, clickType, themeData ->
                when (clickType) {
                    RingtoneItemAdapter.RingtoneItemClickType.THEME_IMAGE -> {
                        // Only tracks the tap; this click type starts no other action.
                        EventTracker2.trackClick(themeData.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                    }
                    RingtoneItemAdapter.RingtoneItemClickType.PLAY_BTN -> {
                        EventTracker2.trackClick(themeData.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        // 开始播放逻辑
                        playRingtone(position, themeData)
                    }

                    RingtoneItemAdapter.RingtoneItemClickType.PAUSE_BTN -> {
                        // 暂停播放逻辑
                        pausePlayback()
                    }
                    RingtoneItemAdapter.RingtoneItemClickType.DOWNLOAD -> {
                        EventTracker2.trackClick(themeData.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        // The row position goes along with the data so the download can refer back
                        // to that row.
                        startSettingRingtone(position, themeData)
                    }
                }
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater) = ActivityDailySpecialSongBinding.inflate(inflater)

    override fun initView() = binding.run {
        SystemInfoUtils.setImmersiveStatusBar(this@DailySpecialSongActivity, true)
        EventTracker2.trackPageShow(StringDecoder.decode(""))
        lifecycle.addObserver(playingViewModel)

        // Play all always starts from the first row; an empty list makes the tap do nothing.
        playAllButton.setOnClickListener {
            adapter?.let { ringtoneAdapter ->
                val currentList = ringtoneAdapter.data
                if (currentList.isNotEmpty()) {
                    playRingtone(DEFAULT_POSITION, currentList[0])
                }
            }
        }

        backButton.setOnClickListener { finish() }
        //配置 RecyclerView 相关
        recyclerView.layoutManager = LinearLayoutManager(this@DailySpecialSongActivity)
        // Adds base_dp_62 of bottom space below the last row only; with 10 items, position 9 gets
        // the space and positions 0 to 8 get 0.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                if (parent.getChildAdapterPosition(view) == adapter.data.size - 1){
                    outRect.bottom = recyclerView.resources.getDimensionPixelOffset(R.dimen.base_dp_62)
                }else{
                    outRect.bottom = 0
                }
            }
        })
        recyclerView.adapter = adapter


        // Retry shows loading again and re-requests the same category; the themes observer hides
        // loading when data arrives.
        loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                binding.run {
                    loadingView.showLoading(StringDecoder.decode(""))
                    loadFailView.hide()
                    dailySongViewModel.getDataList(categoryId)
                }
            }
        })

        // 播放/暂停按钮
        playPauseButton.setOnClickListener {
            // A null state, before the player has emitted anything, leaves the button without
            // effect.
            val state = playingViewModel.playingState.value
            if (state != null) {
                if (state.isPlaying) {
                    EventTracker2.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
                    playingViewModel.pause()
                } else {
                    EventTracker2.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
                    playingViewModel.resume()
                }
            }
        }

        previousButton.setOnClickListener {
            EventTracker2.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            // Previous and next move within the list last passed to the player through
            // updateThemes.
            playingViewModel.playPrevious()
        }
        nextButton.setOnClickListener {
            EventTracker2.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            playingViewModel.playNext()
        }
        autoPlayButton.setOnClickListener { }

        val calendar = Calendar.getInstance()

        // 获取当前日期
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        // Days 1 to 9 get a decoded prefix in front of the number; days 10 to 31 are shown as they
        // are.
        val dayOfMonthStr = if (dayOfMonth<10){StringDecoder.decode("") + dayOfMonth}else{"${dayOfMonth}"}
        tvDay.text = dayOfMonthStr
        // 获取当前年
        val year = calendar.get(Calendar.YEAR)
        // 获取当前月
        val month = calendar.get(Calendar.MONTH) + 1 // 月份从0开始，所以加1
        // Year and month joined by a dot (month unpadded, so March gives year.3), then a new line
        // and DateFormatter's text for the same calendar.
        val dateStr = "$year.$month\n${DateFormatter.format(calendar)}"
        tvDate.text = dateStr
    }

    override fun initData() {
        // Loading stays visible until the themes observer below first fires.
        binding.loadingView.showLoading(StringDecoder.decode(""))
        dailySongViewModel.themes.observe(this) { themeDataList ->
            binding.loadingView.hideLoading()
            binding.loadFailView.hide()
            // An empty result is treated as a load failure and shows the retry view.
            if (themeDataList.isEmpty()) {
                binding.loadFailView.show()
            } else {
                //给列表设置初始数据
                adapter.addData(themeDataList.toMutableList())
                // Registers the loaded list with the player at position 0 before the user taps
                // anything.
                playingViewModel.updateThemes(categoryId, adapter.data, DEFAULT_POSITION, true)
            }
        }
        dailySongViewModel.getDataList(categoryId)
        // Each setting result closes the overlay first, whether it succeeded or not.
        ringtoneViewModel.getSettingLiveData().observe(this) { state ->
            hideLottieAnimation()
            if (state.isSuccess){
                // A full refresh lets every row redraw after the ringtone changes.
                adapter.notifyDataSetChanged()
                //显示设置成功弹窗
                SettingSuccessDialog(this@DailySpecialSongActivity, StringDecoder.decode(""), {
                    themeShowAdViewModel.showInsertAd(this@DailySpecialSongActivity)
                }).show()
            }else{
                ToastUtils.showLong(state.message)
            }
        }
        // 监听播放状态变化
        playingViewModel.playingState.observe(this) { state ->
            if (state.isPlaying) {
                // Only the change from not playing to playing updates the icon and animation, so
                // repeated playing emissions such as progress or position changes do not restart
                // the disc.
                if (state.isPlaying != wasPlaying){
                    EventTracker2.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
                    binding.playPauseButton.setImageResource(R.mipmap.ic_ringtone_playing)
                    // 启动/继续动画
                    if (rotateAnimator == null) {
                        val animator = ObjectAnimator.ofFloat(binding.ivDisc, StringDecoder.decode(""), 0f, 360f).apply {
                            duration = 3000 // 3秒
                            interpolator = LinearInterpolator()
                            repeatCount = ObjectAnimator.INFINITE
                            repeatMode = ObjectAnimator.RESTART
                        }
                        rotateAnimator = animator
                    }

                    // A paused animator resumes from its current angle; otherwise it starts again
                    // from 0 degrees.
                    if (rotateAnimator?.isPaused == true) {
                        rotateAnimator?.resume() // 继续播放
                    } else {
                        rotateAnimator?.start() // 从头开始
                    }
                }
            } else {
                // Every not-playing emission switches the icon and pauses the disc.
                binding.playPauseButton.setImageResource(R.mipmap.ic_ringtone_pause)
                rotateAnimator?.pause()
            }
            wasPlaying = state.isPlaying
            // 处理当前播放状态，根据播放状态更新界面
            if (categoryId == state.categoryId) {
                //是当前分类且有播放位置时才更新列表状态
                if (state.position >= 0) {
                    adapter.updatePlayingState(state)
                }
            } else {
                //不是当前分类则清除列表的播放状态
                adapter.resetPlayingState()
            }
        }
        playingViewModel.songName.observe(this) { title ->
            binding.tvSongTitle.text = title
        }
        playingViewModel.progress.observe(this) { progress ->
            binding.playProgressView.setProgress(progress)
        }
    }

    private fun playRingtone(position: Int, data: ThemeData) {
        // Marks the row as playing at once, before the player emits, then gives the player the
        // list and position and starts the song.
        adapter.updatePlayingState(PlayingState(categoryId, true, position))
        playingViewModel.updateThemes(categoryId, this@DailySpecialSongActivity.adapter.data, position)
        playingViewModel.playTheme(categoryId, data)
    }

    /**
     * Starts the setting flow: overlay and mask shown, then reward-ad check, permission request
     * and download.
     */
    private fun startSettingRingtone(position: Int, data: ThemeData) {
        EventTracker2.trackEvent(StringDecoder.decode(""), data.songName, StringDecoder.decode(""))
        binding.settingLottie.run {
            imageAssetsFolder = StringDecoder.decode("")
            setAnimation(StringDecoder.decode(""))
            visibility = View.VISIBLE
        }
        binding.settingMask.run {
            this.visibility = View.VISIBLE
            // The empty listener lets the mask take taps, so rows underneath cannot be clicked
            // while setting runs.
            this.setOnClickListener { }
        }
        binding.settingLottie.playAnimation()
        // A false ad result ends the flow with the overlay hidden; true moves on to the permission
        // check.
        ringtoneViewModel.checkAndShowRewardAd(this) { result ->
            if (result) {
                val permissionImpl = RingtonePermissionImpl()
                permissionImpl.checkAndRequestPermission(this) { res ->
                    if (res){
                        // After a granted permission the overlay stays until the setting live data
                        // reports the result.
                        ringtoneViewModel.downloadRingtone(position, data)
                    }else{
                        EventTracker2.trackEvent(StringDecoder.decode(""), data.songName, StringDecoder.decode(""))
                        // When permission is refused, an interstitial ad is shown and the overlay
                        // is closed.
                        themeShowAdViewModel.showInsertAd(this@DailySpecialSongActivity)
                        hideLottieAnimation()
                    }
                }
            } else {
                hideLottieAnimation()
            }
        }
    }

    private fun hideLottieAnimation() {
        // Acts only while the overlay is visible, so a second call from another exit path does
        // nothing.
        if (binding.settingLottie.visibility == View.VISIBLE) {
            binding.settingLottie.cancelAnimation()
            binding.settingMask.visibility = View.GONE
            binding.settingLottie.visibility = View.GONE
        }
    }

    private fun pausePlayback() {
        playingViewModel.pause()
    }

    override fun onDestroy() {
        // The animator repeats forever, so it is cancelled and dropped here to stop it updating
        // ivDisc after the screen is gone.
        rotateAnimator?.cancel()
        rotateAnimator = null
        super.onDestroy()
    }

    /**
     * Last isPlaying value seen, used to detect the change from not playing to playing.
     */
    private var wasPlaying = false
    private var rotateAnimator: ObjectAnimator? = null

    /**
     * Stays -1 unless injection supplies a value, and is used as is for loading and for matching
     * the player's category.
     */
    @Autowired
    @JvmField
    var categoryId: Int = -1

    companion object {
        /**
         * Index of the first row, used by play all and by the initial updateThemes call.
         */
        const val DEFAULT_POSITION = 0
    }
}
