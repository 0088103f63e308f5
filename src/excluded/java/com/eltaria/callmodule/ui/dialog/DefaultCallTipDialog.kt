/*
 * Fills a tip dialog's title and content according to type. The content is a decoded prefix, then
 * the app's name, then a decoded suffix. Type 1 reads the name through AppUtils.getAppName; type 2
 * reads it through AppInfoUtils using the activity's own package name. Any other type leaves both
 * texts as the layout inflated them.
 */
package com.eltaria.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity

import com.blankj.utilcode.util.AppUtils
import com.telravik.tool.utils.AppInfoUtils
import com.eltaria.callmodule.databinding.DialogDefaultcallTipBinding
import com.eltaria.callshow.StringDecoder

class DefaultCallTipDialog : BindingDialog<DialogDefaultcallTipBinding> {
    /**
     * Only 1 and 2 are matched in initView.
     */
    val type: Int
    val activity: Activity


    constructor(type: Int, activity: Activity) : super(activity) {
        this.type = type
        this.activity = activity
    }


    override fun initBinding() {
        binding = DialogDefaultcallTipBinding.inflate(layoutInflater)
    }

    @SuppressLint("")
    override fun initView() {
        when (type) {
            1 -> {
                binding.tvTitle.text =
                    StringDecoder.decode("")
                binding.tvContent.text = StringDecoder.decode(
                    ""
                ) + AppUtils.getAppName() + StringDecoder.decode(
                    ""
                )
            }

            2 -> {
                binding.tvTitle.text =
                    StringDecoder.decode("")
                binding.tvContent.text = StringDecoder.decode(
                    ""
                ) + AppInfoUtils.getAppName(
                    activity,
                    activity.packageName
                ) + StringDecoder.decode("")
            }
        }

    }

}
