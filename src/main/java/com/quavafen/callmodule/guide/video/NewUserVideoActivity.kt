/*
 * Shows a full-screen guide screen that pages through theme items in a ViewPager2 with scale,
 * margin and fade effects, and moves forward one page every five seconds. Theme lists arrive from
 * the view model's LiveData and are appended to the adapter, and pages near the end ask the view
 * model for the next batch. The cycle runs on a main-looper Handler: startAutoPlay posts one
 * delayed message, the handler advances the pager, and when the scroll settles to idle
 * startAutoPlay runs again. Dragging stops the cycle, and an event-bus message restarts it. Each
 * button records a click and then hands off to the view model.
 */
package com.quavafen.callmodule.guide.video

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityNewUserVideoBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.ScaleInTransformer
import unnamed.ErrorFormatter
import unnamed.trackClick
import unnamed.trackPage

@Route(path = "/guide/NewUserVideoActivity")
class NewUserVideoActivity : AbstractActivity<ViewBinding>() {
    private val viewModel by viewModels<NewUserVideoViewModel>()
    private val adapter = NewUserVideoAdapter(this)
    /**
     * Created lazily on the main looper, so page changes run on the UI thread; returning true
     * marks CYCLE_MSG as handled.
     */
    private val autoPlayHandler by lazy {
        android.os.Handler(android.os.Looper.getMainLooper()) { message ->
            when (message.what) {
                CYCLE_MSG -> {
                    val curPosition =
                        (binding as ActivityNewUserVideoBinding).viewPager.currentItem + 1
                    // With 5 items and the pager on index 4, curPosition is 5, which is not below
                    // 5, so the pager stays put; no new idle state follows, and the cycle ends on
                    // the last page.
                    if (curPosition < adapter.itemCount) {
                        (binding as ActivityNewUserVideoBinding).viewPager.setCurrentItem(curPosition)
                    }
                    true
                }
                else -> false
            }
        }
    }

    private fun startAutoPlay() {
        // Clearing every pending message first keeps at most one queued advance, so repeated idle
        // callbacks do not stack timers.
        stopAutoPlay()
        autoPlayHandler.sendEmptyMessageDelayed(
            CYCLE_MSG, CYCLE_GAP
        )
    }

    private fun stopAutoPlay() {
        autoPlayHandler.removeCallbacksAndMessages(null)
    }
    /**
     * Only the first themes emission sets the starting page; later batches are appended without
     * moving the pager.
     */
    private var isFirstLoad = true

    companion object {
        const val CYCLE_MSG = 1
        /**
         * Delay in milliseconds between automatic page advances.
         */
        const val CYCLE_GAP = 5000L
        @JvmField
        val eventKey: String = StringDecoder.decode("")
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityNewUserVideoBinding.inflate(inflater)
    }

    override fun initData() {
        // A message on this key restarts the cycle even when no scroll event has occurred.
        EventBus.register(eventKey, this) {
            startAutoPlay()
        }
        viewModel.themes.observe(this) {
            adapter.addData(it)
            if (isFirstLoad) {
                isFirstLoad = false
                // With two or more items the pager starts on index 1 instead of 0.
                if (adapter.itemCount > 1) {
                    (binding as ActivityNewUserVideoBinding).viewPager.currentItem = 1
                }
            }
        }
        viewModel.getData()
    }

    override fun initView() {
        with(this.window) {
            this.decorView.setPadding(0, 0, 0, 0)
            this.attributes.apply {
                // -1 equals MATCH_PARENT, so the window fills the screen in both directions.
                this.width = -1
                this.height = -1
            }
        }

        trackPage(StringDecoder.decode(""), trackPage = getTrackPage())

        with((binding as ActivityNewUserVideoBinding).viewPager) {
            // Keeps up to three pages on each side of the current one attached.
            offscreenPageLimit = 3
            adapter = this@NewUserVideoActivity.adapter
            // The composite runs its transformers in the order they are added, so scale, then
            // margin, then alpha are applied to each page.
            setPageTransformer(CompositePageTransformer().apply {
                addTransformer(ScaleInTransformer(0.86f))
                addTransformer(MarginPageTransformer(this@NewUserVideoActivity.resources.getDimensionPixelOffset(R.dimen.base_dp_6)))
                addTransformer(AlphaPageTransformer(0.8f))
            })
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        // A user drag cancels the pending advance, so the timer cannot move the
                        // page under the user's finger.
                        ViewPager2.SCROLL_STATE_DRAGGING -> stopAutoPlay()
                        ViewPager2.SCROLL_STATE_IDLE -> startAutoPlay()
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // The indicator follows the partial scroll offset between the current page and
                    // the next one.
                    ErrorFormatter.format("", "", "")
                    (binding as ActivityNewUserVideoBinding).indicator.setProgress(positionOffset)
                }

                override fun onPageSelected(position: Int) {
                    // Load more when nearing the end of the list
                    if (position > this@NewUserVideoActivity.adapter.itemCount - 4) {
                        // With 10 items the threshold is 6, so selecting positions 7, 8 or 9
                        // requests another page.
                        viewModel.getNextPageData()
                    }
                }
            })
        }
        (binding as ActivityNewUserVideoBinding).primaryButton.setOnClickListener {
            trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                trackPage = getTrackPage()
            )
            // The primary and subscribe buttons differ only in the click event they record.
            viewModel.showRewardAd(this)
        }
        (binding as ActivityNewUserVideoBinding).subscribeButton.setOnClickListener {
            trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                trackPage = getTrackPage()
            )
            viewModel.showRewardAd(this)
        }
        (binding as ActivityNewUserVideoBinding).skipButton.setOnClickListener {
            trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                trackPage = getTrackPage()
            )
            // The skip button is the only way out, because back is ignored.
            viewModel.closeActivity(this)
        }

    }

    private fun getTrackPage(): String {
        // The page label sent with every tracking call depends on the scheduleEnabled preference.
        return if (GuideManager.prefs.scheduleEnabled) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    override fun onDestroy() {
        // Removing queued messages first stops the handler from touching the pager after the
        // activity is gone.
        stopAutoPlay()
        super.onDestroy()
    }
}
