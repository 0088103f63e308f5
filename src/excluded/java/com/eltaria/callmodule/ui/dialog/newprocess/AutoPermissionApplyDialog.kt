/*
 * Shows a full-screen dialog that counts down and then runs the callback given to setBlock, either
 * when the apply button is tapped or automatically when the countdown ends. show resets the
 * countdown text and starts a flow of three values. Each value waits one second and is then posted
 * to liveTime, which initView binds to tvCountDown. The shared job lets the button or dismiss
 * cancel the countdown, and the completion handler checks that cancellation to avoid a second
 * request. Both paths end in requestPermission, which closes the dialog before invoking the
 * callback.
 */
package com.eltaria.callmodule.ui.dialog.newprocess

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import callshow.common.util.EventTracker
import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.base.live.Live
import com.telravik.tool.utils.SpUtils
import com.eltaria.base.ext.live.bindLiveTime
import com.eltaria.base.ext.onSafeClick
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogAutoPermissionApplyBinding
import com.eltaria.callmodule.ui.dialog.BindingDialog
import com.eltaria.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AutoPermissionApplyDialog(val activity: Activity) :
    BindingDialog<DialogAutoPermissionApplyBinding>(
        activity
    ) {

    /**
     * Stays null until setBlock is called; an unset block means requestPermission only closes the
     * dialog.
     */
    private var block: (() -> Unit)? = null
    private val liveTime = Live<String>()
    /**
     * Handle to the countdown collection; its cancelled state tells onCompletion whether to
     * request automatically.
     */
    private var job: Job? = null

    private fun permissionCountDown() {
        GlobalScope.launch {
            job = flowOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                .onEach {
                    // Each value is delayed 1000 ms, so three values take about three seconds
                    // before completion.
                    delay(1000)
                }
                .onEach {
                    // flowOn(Dispatchers.Main) also covers these upstream steps, so liveTime is
                    // updated on the main thread.
                    liveTime.setValue(it + StringDecoder.decode(""))
                }
                .onCompletion {
                    // A cancelled countdown was stopped by the user or by dismiss, so no automatic request
                    if (job?.isCancelled == true) return@onCompletion
                    // Reached only on natural completion: logs an event, then makes the automatic
                    // request.
                    EventTracker.instance.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                    requestPermission()
                }
                .flowOn(Dispatchers.Main)
                .launchIn(scope = this)
        }
    }

    /**
     * The shared end point: dismissing also cancels the job, then the text is cleared before the
     * callback runs.
     */
    private fun requestPermission() {
        dismiss()
        liveTime.setValue("")
        block?.invoke()
    }

    /**
     * Cancelling here keeps a dialog closed by any other route from firing the automatic request
     * afterwards.
     */
    override fun dismiss() {
        super.dismiss()
        job?.cancel()
    }

    fun setBlock(block: () -> Unit) {
        this.block = block
    }

    override fun show() {
        super.show()
        liveTime.setValue(StringDecoder.decode(""))
        // A fresh countdown starts on every show.
        permissionCountDown()
        EventTracker.trackFlag(StringDecoder.decode(""), false, 2)
        SpUtils.putBoolean(StringDecoder.decode(""), false)
    }

    override fun initBinding() {
        binding = DialogAutoPermissionApplyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        EventTracker.instance.trackPageShow(StringDecoder.decode(""), activity)
        binding.tvCountDown.bindLiveTime(liveTime)
        binding.btnApply.onSafeClick {
            // Cancelling first makes onCompletion see a cancelled job, so the request below runs
            // only once.
            job?.cancel()
            EventTracker.instance.trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            requestPermission()
        }
        // The tip is shown only on Android 12 or later when the device is Oppo or Vivo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (RomUtils.isOppo() || RomUtils.isVivo())
                binding.tipView.visibility = View.VISIBLE
        }

    }

    /**
     * Fills the screen with no padding and a transparent background, and dims what lies behind to
     * 30 percent.
     */
    override fun setWindowSize() {
        window?.attributes?.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT // 设置全屏宽度
            height = ViewGroup.LayoutParams.MATCH_PARENT
            window?.attributes = this
        }
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setDimAmount(0.3f)
    }

}
