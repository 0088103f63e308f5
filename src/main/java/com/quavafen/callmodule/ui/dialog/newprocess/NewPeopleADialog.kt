/*
 * Shows a full-screen new-user guide positioned over a list behind it. The caller passes the
 * list's top offset to setAnimationPosition. That method places processContainer and the
 * guideShadeView cutout from this offset and a computed item size, then animates two
 * guideShadeView properties together for 1.5 seconds and reveals the badge when they end. Tapping
 * the shade logs an event, runs the block from setSettingBlock, then dismisses.
 * setAnimationPosition reads and writes binding views, so it needs the binding to exist first.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.util.EventTracker
import com.blankj.utilcode.util.ScreenUtils
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.databinding.DialogNewProcessABinding
import com.quavafen.callshow.StringDecoder
import unnamed.dp

class NewPeopleADialog(activity: Activity) : NewPeopleDialog<DialogNewProcessABinding>(activity) {

    /**
     * List top offset in pixels; layoutAllView and both animators read it, so setAnimationPosition
     * stores it before using them.
     */
    private var rvTop: Int = 0
    private var setCallShowBlock: (() -> Unit)? = null
    private val screenWidth by lazy { ScreenUtils.getAppScreenWidth() }
    /**
     * 140/360 of the screen width, e.g. a 1080 px screen gives 420 px.
     */
    private val fingerStartMargin by lazy { screenWidth * 140 / 360 }
    /**
     * Half of the screen width minus 44 dp, with height scaled 210/158 using integer division;
     * e.g. 1080 px at 3x density: (1080-132)/2 = 474 wide, 474*210/158 = 630 high.
     */
    private val itemSize by lazy {
        val width = (screenWidth - 44.dp) / 2
        val height = width * 210 /158
        Pair(width, height)
    }

    override fun initBinding() {
        binding = DialogNewProcessABinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // Kept hidden until the animation in setAnimationPosition ends.
        binding.badgeView.hide()
        binding.guideShadeView.setOnClickListener {
            EventTracker.track(StringDecoder.decode(""))
            setCallShowBlock?.invoke()
            // The callback runs before dismiss, while the dialog is still showing.
            dismiss()
        }

    }
    private fun layoutAllView(){

        (binding.processContainer.layoutParams as ConstraintLayout.LayoutParams).also {
            // One item height below the list top, e.g. rvTop 200 and height 630 gives a top margin
            // of 830.
            it.topMargin = itemSize.second + rvTop
            it.marginStart = fingerStartMargin
            binding.processContainer.layoutParams = it
        }
        // Built from the same rvTop and item size as the container margin, so both move together
        // when rvTop changes.
        binding.guideShadeView.locationShadeView(20.dp.toFloat(), (itemSize.first + 18.dp).toFloat(), (rvTop + itemSize.second + 38.dp).toFloat(), (rvTop + 32.dp).toFloat())
    }

    /**
     * 设置引导动画的位置并开始动画
     */
    fun setAnimationPosition(
        position: Int
    ) {
        rvTop = position
        layoutAllView()
        // Both animators start at 0; this one ends at rvTop plus 32 dp, the next at half of item
        // width plus 16 dp, e.g. (474+48)*0.5 = 261 at 3x density.
        val rvTopAnimator = ObjectAnimator.ofFloat(binding.guideShadeView, StringDecoder.decode(""), 0f, (rvTop + 32.dp).toFloat())
        val itemWidthAnimator = ObjectAnimator.ofFloat(binding.guideShadeView, StringDecoder.decode(""), 0f, ((itemSize.first + 16.dp) * 0.5).toFloat())
        AnimatorSet().let {
            it.playTogether(rvTopAnimator,itemWidthAnimator)
            it.duration = 1500L
            it.start()
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Reveals the badge hidden in initView.
                    binding.badgeView.show()
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }
            })
        }
    }

    /**
     * 点击设置按钮后，关闭弹窗回调到外部
     */
    fun setSettingBlock(
        block: () -> Unit
    ) {
        // Replaces any earlier block; only the latest runs on a shade tap.
        setCallShowBlock = block
    }

    override fun show() {
        super.show()
        EventTracker.track(StringDecoder.decode(""))
    }
}
