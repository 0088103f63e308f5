/*
 * Shows a full-screen new-user guide dialog whose two buttons behave the same way. Each tap
 * dismisses the dialog, then reports a newuser_process event with process_name and process_state
 * to Sensors Analytics while the MMKV flag NEW_PEOPLE reads true, then runs the block stored by
 * setSettingBlock. Showing the dialog also logs an event through EventTracker. If no block was
 * set, a tap only dismisses and reports.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity
import callshow.common.util.EventTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.onClick
import com.quavafen.callmodule.databinding.DialogNewProcessBBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import org.json.JSONObject

class NewPeopleBDialog(activity: Activity) : NewPeopleDialog<DialogNewProcessBBinding>(activity) {

    /**
     * Caller's callback, shared by both buttons; null until setSettingBlock is called, and the
     * safe call then skips it.
     */
    private var setCallShowBlock: (() -> Unit)? = null

    override fun initBinding() {
        binding = DialogNewProcessBBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.actionButton.setThemeResource(false)
        binding.actionButton.onClick {
            // Dismisses first, so the dialog is closed even if the later callback throws; only the
            // reporting is wrapped in try.
            this@NewPeopleBDialog.dismiss()
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            // A missing key reads as true, so reporting happens until NEW_PEOPLE is stored as
            // false; the callback below runs either way.
            if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("process_name", name)
                    jsonObject.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", jsonObject)
                } catch (e: Exception) {
                    // 上报失败时忽略
                }
            }
            setCallShowBlock?.invoke()
        }
        binding.confirmButton.onClick {
            this@NewPeopleBDialog.dismiss()
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("process_name", name)
                    jsonObject.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", jsonObject)
                } catch (e: Exception) {
                    // 上报失败时忽略
                }
            }
            setCallShowBlock?.invoke()
        }
    }

    /**
     * 点击按钮后，关闭弹窗回调到外部
     */
    fun setSettingBlock(
        block: () -> Unit
    ) {
        // Overwrites any earlier block, so only the latest one runs on a tap.
        setCallShowBlock = block
    }

    override fun show() {
        super.show()
        // Logs after super.show(), so the event follows the dialog appearing.
        EventTracker.track(StringDecoder.decode(""))
    }
}
