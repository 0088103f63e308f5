/*
 * Builds a theme detail page from injected extras. initView sets the status bar style and wires
 * the back button. It then hands a ThemeData, the preview URL and the preview size to a
 * FakeWebThemeDetailFragment in fl_container. initData does nothing; all data reaches the fragment
 * through its arguments.
 */
package com.eltaria.callmodule.fakepage.activity

import android.view.LayoutInflater

import callshow.common.util.ext.DayUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.AppInfoUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivityFakeWebThemeDetailBinding
import com.eltaria.callmodule.fakepage.fragment.FakeWebThemeDetailFragment
import com.eltaria.callshow.StringDecoder

import kotlin.jvm.JvmField

@Route(path = "/fakepage/FakeWebThemeDetailActivity")
class FakeWebThemeDetailActivity : AbstractActivity<ActivityFakeWebThemeDetailBinding>() {

    /**
     * Stays -1 when no id is passed, and then becomes the string "-1" in ThemeData.
     */
    @Autowired
    @JvmField
    var themeId: Long = -1
    
    @Autowired
    @JvmField
    var themeTitle: String = ""
    
    @Autowired
    @JvmField
    var videoUrl: String = ""
    
    @Autowired
    @JvmField
    var coverUrl: String = ""
    
    @Autowired
    @JvmField
    var previewUrl: String = ""
    
    /**
     * Used when the caller passes no preview size; both values go to the fragment unchanged.
     */
    @Autowired
    @JvmField
    var previewWidth: Int = 264
    
    @Autowired
    @JvmField
    var previewHeight: Int = 52

    override fun getBinding(inflater: LayoutInflater): ActivityFakeWebThemeDetailBinding {
        return ActivityFakeWebThemeDetailBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun initView() {
        AppInfoUtils.setStatusBarStyle(this, false)
        
        // 设置返回按钮点击事件
        binding.backButton.setOnClickListener(WebThemeBackClickListener(this))

        
        // commitNow attaches the fragment synchronously, so it is in the container when initView
        // returns.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_container, FakeWebThemeDetailFragment().apply {
                // Every page is marked as a theme of type 1. Only the id, title, video URL and
                // cover come from the extras, and coverUrl is stored as detailCoverUrl.
                val themeData = ThemeData().apply {
                    id = this@FakeWebThemeDetailActivity.themeId.toString()
                    isTheme = true
                    title = this@FakeWebThemeDetailActivity.themeTitle
                    type = 1
                    videoUrl = this@FakeWebThemeDetailActivity.videoUrl
                    detailCoverUrl = this@FakeWebThemeDetailActivity.coverUrl
                }
                
                // Arguments are set inside apply, before the add. The fragment must read them with
                // matching keys and types.
                DayUtils.putArgs(
                    this,
                    StringDecoder.decode("") to themeData,
                    StringDecoder.decode("") to this@FakeWebThemeDetailActivity.previewUrl,
                    StringDecoder.decode("") to this@FakeWebThemeDetailActivity.previewWidth,
                    StringDecoder.decode("") to this@FakeWebThemeDetailActivity.previewHeight
                )
            }, StringDecoder.decode(""))
            .commitNow()
    }
}
