/*
 * Hosts a pager of ringtone categories driven by a tab view, plus a small player bar. Categories
 * come from RingtoneViewModel's LiveData after loadCategories. The first category sets the
 * category of the activity-scoped RingtonePlayingViewModel and fills the pager. The player buttons
 * call into that shared view model. Its state, title and progress LiveData drive the play icon, a
 * rotating disc and the progress view. An integer posted on EventBus shows or hides a lottie
 * loading overlay that blocks touches.
 */
package com.eltaria.callmodule.ringtone.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.telravik.tool.core.bus.EventBus
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.FragmentRingtoneCategoryBinding
import com.eltaria.callmodule.ringtone.adapter.RingtoneListPagerAdapter
import com.eltaria.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.eltaria.callmodule.ringtone.vm.RingtoneViewModel
import com.eltaria.callshow.oOoo0O
import kotlin.LazyThreadSafetyMode
import unnamed.EventTracker
import unnamed.Router

/**
 * 来电铃声
 */
@Route(path = "/callshow/RingtoneClassifyFragment")
class RingtoneCategoryFrag : AbstractFragment<FragmentRingtoneCategoryBinding>() {

    companion object {
        /**
         * Index of the category chosen at start, used both for the player's category id and as the
         * tab view's default position.
         */
        const val DEFAULT_TAB = 0
    }

    /**
     * Created in initView, so initData and the player-layout click depend on initView having run
     * first.
     */
    private lateinit var pagerAdapter: RingtoneListPagerAdapter
    private val ringtoneViewModel by viewModels<RingtoneViewModel>()
    /**
     * Scoped to the host activity so playback state is shared beyond this fragment. If the
     * fragment is detached on first access, the lazy value is null and stays null, and every
     * player call below quietly does nothing.
     */
    private val playingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        if (activity == null) null else ViewModelProvider(requireActivity()).get(RingtonePlayingViewModel::class.java)
    }

    /**
     * Built on the first switch to playing and reused, so pause and resume keep the disc's angle.
     * It is dropped in onDestroyView.
     */
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * The last isPlaying value seen, so repeated playing emissions neither restart the disc nor
     * send the event again.
     */
    private var wasPlaying = false

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentRingtoneCategoryBinding.inflate(inflater)
    }

    override fun initView() {
        lifecycle.addObserver(binding.tabView)

        pagerAdapter = RingtoneListPagerAdapter(childFragmentManager, lifecycle)

        // Lets the playing view model receive this fragment's lifecycle callbacks.
        playingViewModel?.let { lifecycle.addObserver(it) }

        // Swiping is off, so pages change only through tabView, which is bound in initData.
        binding.contentPager.isUserInputEnabled = false
        binding.contentPager.adapter = pagerAdapter

        binding.playingStateImage.setOnClickListener {
            // Does nothing until a state has been emitted, then toggles between pause and play
            // based on the current value.
            playingViewModel?.playingStateLiveData()?.value?.let { state ->
                if (state.isPlaying) {
                    EventTracker.onMyBehaviorObjectEvent(action = oOoo0O.oOoo0O(""), position = oOoo0O.oOoo0O(""))
                    playingViewModel?.pause()
                } else {
                    EventTracker.onMyBehaviorObjectEvent(action = oOoo0O.oOoo0O(""), position = oOoo0O.oOoo0O(""))
                    playingViewModel?.play()
                }
            }
        }

        binding.nextImage.setOnClickListener {
            EventTracker.onMyBehaviorObjectEvent(action = oOoo0O.oOoo0O(""), position = oOoo0O.oOoo0O(""))
            playingViewModel?.skip()
        }

        binding.previousImage.setOnClickListener {
            EventTracker.onMyBehaviorObjectEvent(action = oOoo0O.oOoo0O(""), position = oOoo0O.oOoo0O(""))
            playingViewModel?.playAll()
        }

        binding.playerLayout.setOnClickListener {
            // Reads the adapter's list, which is empty until a non-empty category list arrives in
            // initData.
            val categories = pagerAdapter.data
            EventTracker.onMyBehaviorObjectEvent(oOoo0O.oOoo0O(""), oOoo0O.oOoo0O(""))
            // Opens the detail page with the first category's id, or shows a short toast when no
            // categories have loaded.
            if (categories.isNotEmpty()) {
                Router.goRingtoneDetailPage(
                    oOoo0O.oOoo0O(""),
                    oOoo0O.oOoo0O("") to categories[0].id
                )
            } else {
                ToastUtils.showShort(oOoo0O.oOoo0O(""))
            }
        }

        binding.dailySpecialSongEnterImage.setOnClickListener {
            EventTracker.onMyBehaviorObjectEvent(action = oOoo0O.oOoo0O(""), position = oOoo0O.oOoo0O(""))
            Router.goRingtoneDetailPage(
                oOoo0O.oOoo0O(""), oOoo0O.oOoo0O("") to oOoo0O.oOoo0O("")
            )
        }
    }

    override fun initData() {
        ringtoneViewModel.categoriesLiveData().observe(viewLifecycleOwner) { categories ->
            if (categories.isNotEmpty()) {
                // Empty lists are ignored, so an empty result leaves the player category, pager
                // and tabs unchanged.
                playingViewModel?.setCategoryId(categories[DEFAULT_TAB].id)
                pagerAdapter.data = categories

                binding.tabView.bindPager(
                    pager2 = binding.contentPager,
                    data = categories,
                    defaultPosition = DEFAULT_TAB
                )
            }
        }
        ringtoneViewModel.loadCategories()

        playingViewModel?.playingStateLiveData()?.observe(viewLifecycleOwner) { playingState ->
            if (playingState.isPlaying) {
                // Reached only when the state changes from not playing to playing.
                if (playingState.isPlaying != wasPlaying) {
                    EventTracker.onMyBehaviorObjectEvent(
                        action = oOoo0O.oOoo0O(""),
                        position = oOoo0O.oOoo0O("")
                    )
                    binding.playingStateImage.setImageResource(R.mipmap.ic_ringtone_playing)
                    if (rotateAnimator == null) {
                        // Runs from 0 to 360 degrees over 3000 ms with linear timing and infinite
                        // restarts, which turns the disc once every 3 seconds at a steady speed.
                        rotateAnimator = ObjectAnimator.ofFloat(binding.cdImage, oOoo0O.oOoo0O(""), 0f, 360f).apply {
                            duration = 3000
                            interpolator = LinearInterpolator()
                            repeatCount = ValueAnimator.INFINITE
                            repeatMode = ValueAnimator.RESTART
                        }
                    }
                    // A paused animator resumes from its current angle. Otherwise the animator has
                    // not run yet and starts from 0.
                    rotateAnimator?.takeIf { it.isPaused }?.resume() ?: run {
                        rotateAnimator?.start()
                    }
                }
            } else {
                // Runs on every non-playing emission. Pausing a null or never-started animator has
                // no effect.
                binding.playingStateImage.setImageResource(R.mipmap.ic_ringtone_pause)
                rotateAnimator?.pause()
            }
            // Recorded after each emission, so the next one is compared with this state.
            wasPlaying = playingState.isPlaying
        }

        playingViewModel?.titleLiveData()?.observe(viewLifecycleOwner) { title ->
            binding.ringtoneNameText.text = title
        }

        playingViewModel?.progressLiveData()?.observe(viewLifecycleOwner) { progress ->
            binding.progressView.setProgress(progress)
        }

        // A value of 1 shows the loading overlay. Any other value, including null, hides it.
        EventBus.observe(oOoo0O.oOoo0O(""), viewLifecycleOwner) { loadVideoId: Int? ->
            if (loadVideoId == 1) {
                binding.run {
                    lottieView.setImageAssetsFolder(oOoo0O.oOoo0O(""))
                    lottieView.setAnimation(oOoo0O.oOoo0O(""))
                    lottieView.isVisible = true
                    loadingSetLayout.isVisible = true
                    // The empty listener takes all taps, so views under the overlay can't be
                    // touched while it loads.
                    loadingSetLayout.setOnClickListener {}
                    lottieView.playAnimation()
                }
            } else {
                binding.run {
                    // Only hides the overlay if it is showing, so a hide with no overlay on screen
                    // does nothing.
                    if (lottieView.isVisible) {
                        lottieView.cancelAnimation()
                        loadingSetLayout.isGone = true
                        lottieView.isGone = true
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animator targets this view's cdImage, so it is cancelled and cleared, and a new one
        // is built for the next view.
        rotateAnimator?.cancel()
        rotateAnimator = null
    }
}
