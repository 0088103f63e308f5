/*
 * Shows a simulated in-call screen. Injected extras choose the avatar and background images, and
 * the call flags go to a FakeVirtualInCallFragment added to fl_container. In video-call mode the
 * background goes fullscreen, and tapping it closes the activity through CloseClickListener.
 */
package com.eltaria.callmodule.fakepage.activity

import android.view.LayoutInflater

import callshow.common.util.ext.DayUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.AppInfoUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityFakeVirtualInCallBinding
import com.eltaria.callmodule.fakepage.fragment.FakeVirtualInCallFragment
import com.eltaria.callshow.StringDecoder

import kotlin.jvm.JvmField

import unnamed.UiHelper

/**
 * 虚拟来电Activity
 * 用于展示虚拟来电界面
 */
@Route(path = "/fakepage/BaseFakeVirtualInCallActivity")
class FakeVirtualInCallActivity : AbstractActivity<ActivityFakeVirtualInCallBinding>() {

    @Autowired
    @JvmField
    var isVideoCall: Boolean = false

    @Autowired
    @JvmField
    var startMuted: Boolean = false

    @Autowired
    @JvmField
    var avatarImageResId: Int = -1

    @Autowired
    @JvmField
    var backgroundImageResId: Int = -1

    override fun getBinding(inflater: LayoutInflater): ActivityFakeVirtualInCallBinding {
        return ActivityFakeVirtualInCallBinding.inflate(inflater)
    }

    override fun initData() {
        // 设置头像资源
        if (avatarImageResId != -1) {
            binding.avatarImage.setImageResource(avatarImageResId)
        }

        // 设置背景资源
        if (backgroundImageResId != -1) {
            binding.backgroundImage.setImageResource(backgroundImageResId)
        }
    }

    override fun initView() {
        AppInfoUtils.setStatusBarStyle(this, true)

        // 初始化Fragment
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fl_container,
                FakeVirtualInCallFragment().apply {
                    // The flags are put into the fragment's arguments before it is attached. The
                    // fragment must read them back under the same StringDecoder.decode keys and as
                    // Booleans.
                    DayUtils.putArgs(
                        this,
                        StringDecoder.decode("") to this@FakeVirtualInCallActivity.isVideoCall,
                        StringDecoder.decode("") to this@FakeVirtualInCallActivity.startMuted
                    )
                },
                StringDecoder.decode(""))
            .commitNow()

        // Only video calls get the fullscreen background and tap-to-close. For voice calls,
        // backgroundImage gets no click listener here.
        if (isVideoCall){
            UiHelper.makeFullscreen(binding.backgroundImage)
            binding.backgroundImage.setOnClickListener(CloseClickListener(this))
        }
    }
}
