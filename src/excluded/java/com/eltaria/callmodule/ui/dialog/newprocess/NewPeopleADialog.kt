/*
 * Full-screen first-run guide that keeps its content container hidden, lines a finger view and a
 * shade highlight up against a vertical offset the caller passes in, animates the shade for 1500
 * ms and then reveals the container. Item and margin sizes are lazy values worked out once per
 * dialog from the system display width. Tapping the shade records an event, runs the block given
 * to setSettingBlock and dismisses the dialog. Showing it records a separate event.
 */
package com.eltaria.callmodule.ui.dialog.newprocess

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.res.Resources
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.util.EventTracker
import com.eltaria.base.ext.hideView
import com.eltaria.base.ext.showView
import com.eltaria.callmodule.databinding.DialogNewProcessABinding
import com.eltaria.callshow.StringDecoder
import unnamed.UiHelper

class NewPeopleADialog(activity: Activity) :
    NewPeopleDialog<DialogNewProcessABinding>(activity) {

    override fun initBinding() {
        setBinding(DialogNewProcessABinding.inflate(layoutInflater))
    }

    override fun initView() {
        super.initView()
        // The container stays hidden until the shade animation in setAnimationPosition ends.
        binding.container.hideView()
        binding.guideShade.setOnClickListener {
            EventTracker.trackEvent(StringDecoder.decode(""), false, 2)
            // If setSettingBlock was never called, the safe call is skipped, so the tap only
            // tracks and dismisses.
            setCallShowBlock?.invoke()
            dismiss()
        }
    }

    /**
     * Uses the system display metrics rather than the activity's, to match the full-screen window
     * set up by NewPeopleDialog.
     */
    private val screenWidth by lazy {
        Resources.getSystem().displayMetrics.widthPixels
    }

    private val fingerStartMargin by lazy {
        // Scales 140 of a 360-wide reference with integer math, so a width of 1080 gives 420.
        screenWidth * 140 / 360
    }

    /**
     * Width and height of one item in a two-column row; the height keeps a 158:210 ratio and
     * rounds down, so a width of 316 gives a height of 420.
     */
    private val itemSize by lazy {
        val w = (screenWidth - UiHelper.dp(44)) / 2
        val h = w * 210 / 158
        w to h
    }

    /**
     * Vertical offset stored by setAnimationPosition; it stays 0 until that call.
     */
    private var rvTop = 0

    private var setCallShowBlock: (() -> Unit)? = null

    private fun layoutAllView() {
        val crl = binding.finger.layoutParams
        val params = (crl as ConstraintLayout.LayoutParams)
        // Puts the finger one item height below the offset, which is the lower edge of the first
        // row.
        params.topMargin = itemSize.second + rvTop
        params.marginStart = fingerStartMargin
        binding.finger.layoutParams = params
        binding.guideShade.locationShadeView(
            radiusX = UiHelper.dp(20).toFloat(),
            centerX = (itemSize.first + UiHelper.dp(18)).toFloat(),
            centerY = (rvTop + UiHelper.dp(38) + itemSize.second).toFloat(),
            startY = (rvTop + UiHelper.dp(32)).toFloat()
        )
    }

    /**
     * Stores the offset first because layoutAllView and both animator targets read rvTop.
     */
    fun setAnimationPosition(position: Int) {
        rvTop = position
        layoutAllView()

        val aOne =
            ObjectAnimator.ofFloat(binding.guideShade, StringDecoder.decode(""), 0f, (rvTop + UiHelper.dp(32)).toFloat())
        val bOne =
            ObjectAnimator.ofFloat(
                binding.guideShade,
                StringDecoder.decode(""),
                0f,
                ((itemSize.first + UiHelper.dp(16)) * 0.5).toFloat()
            )
        val listAnim = AnimatorSet()
        listAnim.playTogether(aOne, bOne)
        // When the set ends, the listener shows the container hidden in initView.
        listAnim.duration = 1500
        listAnim.start()
        listAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                binding.container.showView()
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })
    }


    fun setSettingBlock(block: () -> Unit) {
        setCallShowBlock = block
    }

    override fun show() {
        super.show()
        EventTracker.trackEvent(StringDecoder.decode(""), false, 2)
    }

}
