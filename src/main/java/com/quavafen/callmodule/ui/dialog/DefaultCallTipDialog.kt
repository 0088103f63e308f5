/*
 * Fills the title and content of a tip dialog by type, placing the app's display name between two
 * decoded strings in the content. It sets no click handlers.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.databinding.DialogDefaultcallTipBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.SystemInfoUtils

/**
 * Desc: 设置默认电话应用的弹窗
 */
class DefaultCallTipDialog(val type: Int, val activity: Activity) :
    BindingDialog<DialogDefaultcallTipBinding>(activity) {

    /**
     * initView writes to binding, so it needs this assignment done first.
     */
    override fun initBinding() {
        binding = DialogDefaultcallTipBinding.inflate(layoutInflater)
    }

    @SuppressLint("")
    override fun initView() {
        // Type 1 takes the name from AppUtils, and type 2 looks it up through SystemInfoUtils by
        // this activity's package name. Any other type leaves both texts as laid out.
        when (type) {
            1 -> {
                binding.tvTitle.text = StringDecoder.decode("")
                binding.tvContent.text =
                    StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
            }

            2 -> {
                binding.tvTitle.text = StringDecoder.decode("")
                binding.tvContent.text =
                    StringDecoder.decode("") + SystemInfoUtils.getAppName(activity, activity.packageName) + StringDecoder.decode(
                        ""
                    )
            }
        }
    }


}
