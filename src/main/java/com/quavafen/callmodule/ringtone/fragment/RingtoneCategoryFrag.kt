/*
 * Shows ringtone categories as pages of a ViewPager driven by a tab view, with a bottom player bar
 * that mirrors an activity-scoped playback view model. Category data flows from
 * RingtoneViewModel's LiveData into the pager adapter and tab view, and the first category's id is
 * handed to the playback view model. Playback state, song name and progress arrive through
 * LiveData and update the bar, while its buttons call back into the same view model. An event-bus
 * value toggles a full-screen loading overlay. All observers use viewLifecycleOwner, so they stop
 * when the view is destroyed.
 */
package com.quavafen.callmodule.ringtone.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import callshow.common.function.permission.notification.LoadingViewHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentRingtoneCategoryBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneListPagerAdapter
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus
import unnamed.EventTracker2

/**
 * 描述:铃声分类主页面Fragment,ViewPager和Tab
 */

@Route(path = "/callshow/RingtoneClassifyFragment")
class RingtoneCategoryFrag : AbstractFragment<FragmentRingtoneCategoryBinding>() {
    private lateinit var ringtoneListAdapter: RingtoneListPagerAdapter
    /**
     * Created lazily on the first switch to playing and cleared in onDestroyView, because it
     * targets a view of the current binding.
     */
    private var rotationAnimator:ObjectAnimator? = null
    /**
     * Playing flag from the previous playback-state update, so setBottomLatout reacts only when
     * the flag changes.
     */
    private var wasPlaying : Boolean = false
    private val ringtoneViewModel  by viewModels<RingtoneViewModel>()
    /**
     * Shared with the hosting activity. Because lazy caches its first result, the holder stays
     * null for the fragment's lifetime if there is no activity on first access.
     */
    private val playingViewModelHolder by lazy(LazyThreadSafetyMode.NONE) {
        activity?.let {
            ViewModelProvider(requireActivity()).get(RingtonePlayingViewModel::class.java)
        }
    }
    private fun getCategoryViewModel() : RingtoneViewModel{
        return ringtoneViewModel
    }
    @JvmName("playingViewModelOf")
    private fun getPlayingViewModel() : RingtonePlayingViewModel?{
        return playingViewModelHolder
    }
    override fun getBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentRingtoneCategoryBinding {
        return FragmentRingtoneCategoryBinding.inflate(inflater)
    }
    override fun initData() {
        // Needs ringtoneListAdapter from initView, because setDataToViewPager reads that lateinit
        // field when a list arrives.
        getCategoryViewModel().getCategoryLiveData().observe(viewLifecycleOwner){
            setDataToViewPager(it)
        }
        getCategoryViewModel().fetchRingtoneCategories()
        getPlayingViewModel()?.playingState?.observe(viewLifecycleOwner){
            setBottomLatout(it)
        }
        getPlayingViewModel()?.songName?.observe(viewLifecycleOwner)
        {
            setBottomName(it)
        }
        getPlayingViewModel()?.progress?.observe(viewLifecycleOwner){
            setBottomProgressBar(it)
        }
        // A value of 1 shows the loading overlay; any other value, null included, hides it.
        EventBus.observe<Int?>(StringDecoder.decode(""), viewLifecycleOwner) {
            onLoading(it)
        }
    }

    override fun initView() {
        lifecycle.addObserver(binding.tabView)
        ringtoneListAdapter = RingtoneListPagerAdapter(childFragmentManager,lifecycle)
        // A null view model fails this check, so an observer is added only when the view model
        // exists and implements LifecycleObserver.
        if (getPlayingViewModel() is LifecycleObserver) {
            getPlayingViewModel()?.let { lifecycle.addObserver(it) }
        }
        binding.viewPager.apply {
            // Swiping is disabled, so pages change only through the tab view.
            isUserInputEnabled = false
            adapter = ringtoneListAdapter
        }
        binding.ivPlayPause.setOnClickListener { view ->
            val playingState = getPlayingViewModel()?.playingState?.value
            // Without a known state the click does nothing except the click tracking below.
            if (playingState != null) {
                if (playingState.isPlaying) {
                    EventTracker2.track(event = StringDecoder.decode(""), action = StringDecoder.decode(""))
                    getPlayingViewModel()?.pause() // 暂停播放
                } else {
                    EventTracker2.track(event = StringDecoder.decode(""), action = StringDecoder.decode(""))
                    getPlayingViewModel()?.resume() // 恢复播放
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.ivStop.setOnClickListener { view ->
            EventTracker2.track(event = StringDecoder.decode(""), action = StringDecoder.decode(""))
            getPlayingViewModel()?.pause()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.ivPrevious.setOnClickListener { view ->
            EventTracker2.track(event = StringDecoder.decode(""), action = StringDecoder.decode(""))
            getPlayingViewModel()?.playPrevious()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.ivSearch.setOnClickListener {
            EventTracker2.track(event = StringDecoder.decode(""), action = StringDecoder.decode(""))
        }
        // Navigates with the first category's id; with no categories loaded a toast is shown
        // instead.
        binding.btnOpenCategory.setOnClickListener { view ->
            val acceData = ringtoneListAdapter.getData()
            EventTracker2.track(event = StringDecoder.decode(""), category = StringDecoder.decode(""))
            if (acceData.isNotEmpty()){
                val featureId = StringDecoder.decode("")
                val pair = StringDecoder.decode("") to acceData[0].id
                LoadingViewHelper.navigate(featureId, pair)
            }else {ToastUtils.showShort(StringDecoder.decode(""))}
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
    private fun onLoading(it: Int?) {
        if (it == 1) {
            binding.lottieLoading.apply {
                imageAssetsFolder = StringDecoder.decode("")
                setAnimation(StringDecoder.decode(""))
                visibility = View.VISIBLE
            }
            binding.loadingMask.apply {
                visibility = View.VISIBLE
                // 加载中拦截点击
                setOnClickListener { }
            }
            binding.lottieLoading.playAnimation()
        }else{
            // The visibility check makes repeated hide events harmless.
            if (binding.lottieLoading.visibility == View.VISIBLE) {
                binding.lottieLoading.cancelAnimation()
                binding.loadingMask.visibility = View.GONE
                binding.lottieLoading.visibility = View.GONE
            }
        }

    }

    private fun setDataToViewPager(it :List<CategoryBean>) {
        // An empty list is ignored, so the pager, tabs and channel id keep their earlier values.
        if (it.isNotEmpty()) {
            getPlayingViewModel()?.setChannelId(it[0].id)
            ringtoneListAdapter.setData(it)
            // Binds the tabs to the pager and selects index 0, which matches the channel id set
            // above.
            binding.tabView.setupWithViewPager(binding.viewPager,it, 0)
        }
    }
    private fun setBottomLatout(playingState : PlayingState){
        if(playingState.isPlaying){
            // Only a change from not playing to playing gets through. For example, states true,
            // true, false, true swap the icon and start or resume the disc only on the first and
            // fourth updates.
            if(playingState.isPlaying!=wasPlaying) {
                EventTracker2.track(event = StringDecoder.decode(""), action = StringDecoder.decode(""))
                binding.ivPlayPause.setImageResource(R.mipmap.ic_ringtone_playing)
                // The elvis operator builds the animator only when none exists, and the assignment
                // inside apply stores it for later pause and resume calls.
                rotationAnimator ?: ObjectAnimator.ofFloat(
                    binding.ivDisc,
                    StringDecoder.decode(""),
                    0f,
                    360f
                ).apply {
                    // One linear 0 to 360 turn every 3000 ms, repeated without end.
                    duration = 3000
                    interpolator = LinearInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                    rotationAnimator = this
                }

                // Resuming keeps the disc at the angle where it was paused, while start begins
                // again from 0.
                if (rotationAnimator?.isPaused == true) {
                    rotationAnimator?.resume()
                } else {
                    rotationAnimator?.start()
                }
            }
        }else{
            binding.ivPlayPause.setImageResource(R.mipmap.ic_ringtone_pause)
            // Runs on every non-playing update; with no animator yet, the safe call skips it.
            rotationAnimator?.pause()
        }
        // Updated last, so the comparison above uses the previous update's value.
        wasPlaying = playingState.isPlaying
    }
    private fun setBottomName(it :String?){
        binding.tvSongName.text = it
    }
    private fun setBottomProgressBar(it:Float){
        binding.progressView.apply {
            setProgress(it)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the animation and drops the animator, which still points at the destroyed view's
        // disc, so a new view gets a new animator.
        rotationAnimator?.cancel()
        rotationAnimator = null
    }
}
