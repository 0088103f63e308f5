/*
 * A full-screen dialog that runs a caller-supplied callback either when the user taps its button
 * or after a three-second countdown ends. show() puts the first text into liveTime and starts the
 * countdown. The countdown is a coroutine flow whose values are written into liveTime, which is
 * bound to flowText. Both the tap and a countdown that finishes without being cancelled go through
 * requestPermission(), which dismisses the dialog, clears the text and calls block. Cancelling job
 * is what stops the countdown from calling requestPermission() a second time.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import callshow.common.util.trackNewUserProcessView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.live.bindToLiveData
import com.quavafen.base.ext.onClick
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAutoPermissionApplyBinding
import com.quavafen.callmodule.ui.dialog.BindingDialog
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.live.Live
import com.obraren.tool.utils.MmkvStore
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
import org.json.JSONObject

class AutoPermissionApplyDialog(val activity: Activity) : BindingDialog<DialogAutoPermissionApplyBinding>(activity) {
    /**
     * Countdown text shown in flowText; show() sets it, each tick replaces it, and
     * requestPermission() clears it.
     */
    private var liveTime: Live<String> = Live()
    /**
     * Callback run by requestPermission(); while setBlock() has not been called, closing the
     * dialog runs nothing.
     */
    private var block: (() -> Unit)? = null

    override fun initView() {
        val pageName = StringDecoder.decode("")
        // Screen-view analytics event; any exception while building or sending it is caught and
        // ignored.
        try {
            val properties = JSONObject()
            properties.put("title", pageName)
            properties.put("screen_name", activity.localClassName)
            properties.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (e: Exception) {
            "异常" + e.message
        }
        binding.flowText.bindToLiveData(liveTime)
        binding.requestPermissionBtn.onClick {
            // Cancels the countdown so its onCompletion sees isCancelled and does not call
            // requestPermission() again.
            this.job?.cancel()
            val processName = StringDecoder.decode("")
            val processState = StringDecoder.decode("")
            // Sent only while NEW_PEOPLE reads true, and show() writes it false.
            if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val properties = JSONObject()
                    properties.put("process_name", processName)
                    properties.put("process_state", processState)
                    SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                } catch (e: Exception) {
                    "异常" + e.message
                }
            }
            requestPermission()
        }
        // clickView is shown only on Android 12 or later on OPPO or vivo ROMs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (RomUtils.isOppo() || RomUtils.isVivo())) {
            binding.clickView.visibility = View.VISIBLE
        }
    }

    /**
     * Each of the three values waits 1000 ms before it is published, so the text changes at about
     * 1 s, 2 s and 3 s and completion follows the third. flowOn(Dispatchers.Main) runs these
     * upstream steps, including the liveTime writes, on the main thread.
     */
    private fun permissionCountDown() {
        GlobalScope.launch {
            // one value per second
            val flow = flowOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            ).onEach {
                delay(1000L)
            }.onEach {
                liveTime.value = it + StringDecoder.decode("")
            }.onCompletion {
                //是否已经被取消了
                if (job?.isCancelled == true) return@onCompletion
                val processName = StringDecoder.decode("")
                val processState = StringDecoder.decode("")

                if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                    try {
                        val properties = JSONObject()
                        properties.put("process_name", processName)
                        properties.put("process_state", processState)
                        SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                    } catch (e: Exception) {
                        "异常" + e.message
                    }
                }

                requestPermission()
            }
                .flowOn(Dispatchers.Main)

            //启动协程 开始计时
            job = flow.launchIn(this)
        }
    }

    /**
     * Assigned when launchIn starts collecting. A tap or dismiss() before that point finds it null
     * and has nothing to cancel.
     */
    private var job: Job? = null

    private fun requestPermission() {
        // dismiss() also cancels job, which ends the countdown before block runs.
        dismiss()
        liveTime.value = ""
        block?.invoke()

    }

    fun setBlock(block: () -> Unit) {
        this.block = block
        if ("noah" == Build.BRAND && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun initBinding() {
        binding = DialogAutoPermissionApplyBinding.inflate(layoutInflater)
    }

    override fun show() {
        // The countdown starts only after the dialog is shown and its text is set.
        super.show()
        liveTime.value = StringDecoder.decode("")
        permissionCountDown()
        val processName = StringDecoder.decode("")
        trackNewUserProcessView(processName)
        MmkvStore.putBoolean("NEW_PEOPLE", false)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

    }

    /**
     * Fills the screen with a transparent background and dims what lies behind it to 30 percent.
     */
    override fun setWindowSize() {
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setDimAmount(0.3f)
    }

    override fun dismiss() {
        super.dismiss()
        // Stops the countdown so it cannot call block after the dialog has closed.
        job?.cancel()
    }

}
