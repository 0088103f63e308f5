/*
 * Runs a paged new-user video guide in a ViewPager2 that moves forward by itself every five
 * seconds. Items come from NewUserVideoViewModel through its themeData LiveData and are appended
 * to NewUserVideoAdapter. On the first delivery, the pager jumps to the second item. Auto-play is
 * a single delayed message to a main-looper Handler. Dragging the pager cancels it, and it is
 * scheduled again when scrolling settles or when any event arrives on KEY_BUS. Near the end of the
 * list the view model is asked for the next page. Each of the three buttons tracks a click and
 * then hands the activity to the view model.
 */
package com.eltaria.callmodule.guide.video

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.core.bus.EventBus
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityNewUserVideoBinding
import com.eltaria.callmodule.guide.GuideConfig
import com.eltaria.callshow.StringDecoder
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.ScaleInTransformer
import unnamed.AdWorkerUtils
import unnamed.ChannelHelper
import unnamed.EventTracker
import unnamed.UiHelper

@Route(path = "/guide/NewUserVideoActivity")
class NewUserVideoActivity : AbstractActivity() {

    private val viewModel by viewModels<NewUserVideoViewModel>()
    /**
     * The adapter is built when the activity object is constructed, so it exists before the
     * binding does.
     */
    private val adapter = NewUserVideoAdapter(this)

    // Moves the pager to the next page on each auto-play message
    private val handler by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // Messages with a what other than 1 return false, which leaves them to the Handler's
        // default handling.
        Handler(Looper.getMainLooper()) { message ->
            if (message.what == 1) {
                val nextItem = (binding as ActivityNewUserVideoBinding).viewPager.currentItem + 1
                // At the last item the message is used up without moving the pager. No page change
                // follows, so no idle state arrives and auto-play pauses until a drag or a bus
                // event.
                if (nextItem < adapter.itemCount) {
                    (binding as ActivityNewUserVideoBinding).viewPager.currentItem = nextItem
                }
                return@Handler true
            }
            return@Handler false
        }
    }
    /**
     * This stays true until the first themeData delivery, so the jump to the second item happens
     * only once.
     */
    private var isFirstLoad = true

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityNewUserVideoBinding.inflate(inflater)
    }

    override fun initData() {
        // Any string posted on KEY_BUS restarts the five-second countdown from zero.
        EventBus.observe(KEY_BUS, this) { _: String ->
            stopAutoPlay()
            startAutoPlay()
        }
        // The observer is attached before loading begins, so the first result reaches
        // onThemeListData.
        viewModel.themeData.observe(this, Observer(this::onThemeListData))
        viewModel.loadInitialData()

    }

    override fun initView() {
        // These lines remove the decor padding and make the window fill the screen in both
        // directions.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        EventTracker.trackShow(StringDecoder.decode(""), extra = getPageSource())

        (binding as ActivityNewUserVideoBinding).viewPager.offscreenPageLimit = 3
        (binding as ActivityNewUserVideoBinding).viewPager.adapter = adapter
        // This combines a scale effect (0.86), a base_dp_6 margin and an alpha effect (0.8) for
        // pages around the current one.
        val transformer = CompositePageTransformer()
        transformer.addTransformer(ScaleInTransformer(0.86f))
        transformer.addTransformer(
            MarginPageTransformer(
                resources.getDimensionPixelOffset(
                    R.dimen.base_dp_6
                )
            )
        )
        transformer.addTransformer(AlphaPageTransformer(0.8f))
        (binding as ActivityNewUserVideoBinding).viewPager.setPageTransformer(transformer)
        (binding as ActivityNewUserVideoBinding).viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                AdWorkerUtils.record(
                    "", "", ""
                )
                (binding as ActivityNewUserVideoBinding).progressView.setOffset(positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // Loads more when the user gets close to the end
                if (position > adapter.itemCount - 4) {
                    getVideoViewModel().loadNextPage()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        // When the user drags, the pending auto-advance is cancelled, so the timer
                        // cannot move the page the user is touching.
                        stopAutoPlay()
                    }

                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // Idle is also reached after the Handler's own page change, and this is
                        // what keeps the five-second cycle going.
                        startAutoPlay()
                    }
                }
            }

        })
        (binding as ActivityNewUserVideoBinding).nextButton.setOnClickListener(this::onNextClick)
        (binding as ActivityNewUserVideoBinding).shareButton.setOnClickListener(this::onShareClick)
        (binding as ActivityNewUserVideoBinding).unlockButton.setOnClickListener(this::onUnlockClick)
        // When the channel matches a decoded value, the hint text, image and icon are hidden.
        if (StringDecoder.decode("") == ChannelHelper.getChannel(this)) {
            UiHelper.hide((binding as ActivityNewUserVideoBinding).hintText)
            UiHelper.hide((binding as ActivityNewUserVideoBinding).hintImage)
            UiHelper.hide((binding as ActivityNewUserVideoBinding).hintIcon)
        }
    }

    private fun getVideoViewModel() = viewModel

    /**
     * This override does nothing, so pressing back does not close the activity.
     */
    override fun onBackPressed() {

    }

    override fun onDestroy() {
        // Pending messages are removed so the Handler cannot move the pager after the activity is
        // destroyed.
        stopAutoPlay()
        super.onDestroy()
    }

    private fun onThemeListData(list: List<NewUserDataInfo.DataBean.DynamicBean>) {
        adapter.addData(list)
        if (isFirstLoad) {
            isFirstLoad = false
            // For example, if the first list holds 3 items the pager starts at index 1. With a
            // single item it stays at index 0.
            if (adapter.itemCount > 1) {
                (binding as ActivityNewUserVideoBinding).viewPager.setCurrentItem(1)
            }
        }
    }

    private fun onNextClick(view: View) {
        EventTracker.trackClick(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            extra = getPageSource()
        )
        getVideoViewModel().loadRewardVideo(this)
    }

    private fun onShareClick(view: View) {
        EventTracker.trackClick(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            extra = getPageSource()
        )
        // This takes the same path as onNextClick. Only the tracked event names differ.
        getVideoViewModel().loadRewardVideo(this)
    }

    private fun onUnlockClick(view: View) {
        EventTracker.trackClick(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            extra = getPageSource()
        )
        getVideoViewModel().closeActivity(this)
    }

    private fun startAutoPlay() {
        // Cancelling first keeps at most one auto-play message pending, so repeated restarts never
        // stack up.
        cancelAutoPlay()
        handler.sendEmptyMessageDelayed(1, 5000)
    }

    private fun cancelAutoPlay() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun stopAutoPlay() {
        // This does the same thing as cancelAutoPlay.
        cancelAutoPlay()
    }

    private fun getPageSource(): String {
        // Picks one of two decoded labels depending on GuideConfig.isFree(). The label is sent as
        // the extra of the show event and of every click event.
        return StringDecoder.decode(if (GuideConfig.isFree()) {
            ""
        } else {
            ""
        })
    }

    companion object {
        // Event bus key whose events restart auto-play
        @JvmField
        val KEY_BUS = StringDecoder.decode("")
    }
}
