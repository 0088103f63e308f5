/*
 * Shows a full-screen confirmation page after a theme has been set. It plays the chosen theme's
 * video behind a loading indicator and reports analytics events. initView reads the theme and a
 * source tag from the launching Intent, reports events, and builds a VideoPlayerView only when a
 * theme was passed. The loading view is hidden once the player reports that loading is complete.
 * Playback starts on the first onResume and is then paused, resumed and released by the lifecycle
 * callbacks through the shared playerView field.
 */
package com.quavafen.callmodule.ui.activity

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.LoadingViewHelper
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivitySettingSuccessPreviewBinding
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.SystemInfoUtils
import unnamed.AdDisplayGate
import unnamed.EventTracker2

/**
 * 设置成功预览页面
 */
class SettingSuccessPreviewActivity : AbstractActivity<ViewBinding>() {

    /**
     * Null when the Intent carries no theme; in that case no player is created and nothing plays.
     */
    private var currentThemeData: ThemeData? = null
    /**
     * Source tag passed unchanged into the view and click events; it is empty when the Intent has
     * no such extra.
     */
    private var fromSource: String = ""

    // 视频播放器
    private var playerView: VideoPlayerView?=null

    /**
     * Separates the first onResume, which must start playback with the theme, from later ones that
     * only resume a paused player.
     */
    private var isFirst:Boolean=true

    /**
     * Delegates to inflateBinding so the binding is the concrete type that initView later casts it
     * to.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding? {
        return inflateBinding(inflater)
    }

    override fun initView() {
        SystemInfoUtils.setImmersiveStatusBar(this, false)
        
        // 从Intent中获取参数
        currentThemeData = intent?.getParcelableExtra(PARAMS_CURRENT_THEME_DATA)
        // A missing extra becomes an empty string, so the source tag is never null when it is
        // reported.
        fromSource = intent?.getStringExtra(PARAMS_FROM_SOURCE) ?: ""
        
        // 上报埋点
        EventTracker2.trackEvent(
            StringDecoder.decrypt(""),
            fromSource,
            StringDecoder.decrypt("")
        )
        
        // 权限已授予且允许展示时上报埋点
        if (ContextCompat.checkSelfPermission(this, StringDecoder.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            // This second event is reported only when both the permission check and the display
            // gate pass. Its tag is the incoming source if it matches one fixed value, and a fixed
            // replacement otherwise.
            if (AdDisplayGate.isDisplayAllowed(StringDecoder.decrypt(""))) {
                EventTracker2.trackEvent(
                    StringDecoder.decrypt(""),
                    if(fromSource == StringDecoder.decrypt("")) fromSource else StringDecoder.decrypt(""),
                    StringDecoder.decrypt(""))
            }
        }
        
        // 初始化控件
        with(binding as ActivitySettingSuccessPreviewBinding) {
            // 设置应用名称
            namePre.setText(AppUtils.getAppName())
            
            // 只有在有主题数据时才初始化播放器
            currentThemeData?.let {
                // 先显示Loading，等待视频加载完成
                loadingView.show(StringDecoder.decrypt(""))
                
                // 初始化VideoPlayerView
                playerView = VideoPlayerView(this@SettingSuccessPreviewActivity).apply {
                    // The player is attached to the container here but not started; onResume
                    // starts it once the activity is visible.
                    playerContainer.addView(this)
                }
                
                // 设置加载完成监听
                playerView?.setLoadCompleteListener {
                    // Loading stays visible until the player signals completion; without a theme
                    // the loading view is never shown.
                    loadingView.hide()
                }
            }
            
            // 设置按钮点击事件
            setupClickListeners()
        }

    }

    override fun initData() {
    }

    protected fun inflateBinding(inflater: LayoutInflater): ActivitySettingSuccessPreviewBinding {
        return ActivitySettingSuccessPreviewBinding.inflate(inflater)
    }

    /**
     * 设置点击监听器
     */
    private fun ActivitySettingSuccessPreviewBinding.setupClickListeners() {
        // This button and tipPrimary both report a click event and then close the page with
        // RESULT_OK.
        notificationPermissionButton.setOnClickListener {
            // 上报点击埋点
            EventTracker2.trackEvent(
                StringDecoder.decrypt(""),
                fromSource,
                StringDecoder.decrypt("")
            )
            
            // 关闭当前页面
            closeActivity()
        }
        
        tipPrimary.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // 上报点击埋点
                EventTracker2.trackEvent(
                    StringDecoder.decrypt(""),
                    fromSource,
                    StringDecoder.decrypt("")
                )

                // 关闭当前页面
                closeActivity()
            }
        })
        
        // Unlike the other two buttons, this one only calls LoadingViewHelper and leaves the page
        // open.
        tipSecondary.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                LoadingViewHelper.showWith(StringDecoder.decrypt(""), StringDecoder.decrypt("") to StringDecoder.decrypt(""))
            }
        })
    }

    /**
     * 关闭页面
     */
    private fun closeActivity() {

        // RESULT_OK with no data is returned on every button-driven close, since back presses do
        // nothing here.
        setResult(RESULT_OK,null)
        finish()
    }

    /**
     * playerView is null when no theme was passed, so release is skipped in that case.
     */
    override fun onDestroy() {
        // 释放播放器资源
        playerView?.release()
        super.onDestroy()
    }
    
    override fun onPause() {
        super.onPause()
        // 暂停播放
        playerView?.pause()
    }
    
    override fun onResume() {
        super.onResume()
        // 首次进入开始播放，之后恢复播放
        if(isFirst){
            isFirst =false
            currentThemeData?.let{
                playerView?.start(it)
            }
        }else{
            playerView?.onResume()
        }
    }
    
    /**
     * Because super is not called, the back key never finishes the activity; the page closes
     * through closeActivity instead.
     */
    override fun onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * Intent extra keys that callers use when starting this activity; initView reads them once.
     */
    companion object{

        @JvmField
        val PARAMS_CURRENT_THEME_DATA: String = StringDecoder.decrypt("")
        @JvmField
        val PARAMS_FROM_SOURCE: String = StringDecoder.decrypt("")
    }
}
