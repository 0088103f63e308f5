/*
 * A non-cancelable dialog that reports the user's choice through block: true for confirm, false
 * for cancel. After that it dismisses. Each button first sends a newuser_process analytics event
 * with process_name and process_state, but only while MmkvStore's NEW_PEOPLE flag reads true,
 * which is also its default when the key is unset. Errors while building or sending the event are
 * caught, so the callback and dismiss still run.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogNewUserPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import org.json.JSONObject

class NewUserPermissionDialog(
    val activity: Activity,
    val block: (Boolean) -> Unit
) : BindingDialog<DialogNewUserPermissionBinding>(activity) {
    override fun initBinding() {
        binding = DialogNewUserPermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Back presses and outside touches can't close it, so block is called only from the two
        // buttons.
        setCancelable(false)
        binding.confirmButton.setOnClickListener {
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            // 仅新用户阶段上报
            if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val json = JSONObject()
                    json.put("process_name", name)
                    json.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", json)
                } catch (e: Exception) {
                    "\u5f02\u5e38" + e.message
                }
            }
            // The callback runs before dismiss, so the caller gets the choice while the dialog is
            // still showing.
            block.invoke(true)
            dismiss()
        }

        binding.cancelButton.setOnClickListener {
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val json = JSONObject()
                    json.put("process_name", name)
                    json.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", json)
                } catch (e: Exception) {
                    "\u5f02\u5e38" + e.message
                }
            }
            // The cancel path mirrors confirm but passes false.
            block.invoke(false)
            dismiss()
        }
    }
}
