/*
 * Shows a full-screen preview after a theme has been set, then closes with an OK result once the
 * user taps either the confirm button or the second button. initView reads the theme and source
 * from the intent and logs events. When a theme is present, it also creates a VideoPlayerView and
 * starts the preview animation once the player reports that loading is complete. The player is
 * started on the first onResume and resumed on later ones. It is paused in onPause and released in
 * onDestroy.
 */
package com.eltaria.callmodule.ui.activity

import android.app.Activity
import android.content.pm.PackageManager
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.AppUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.AppInfoUtils
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivitySettingSuccessPreviewBinding
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callshow.StringDecoder

import unnamed.EventTracker
import unnamed.UiHelper

class SettingSuccessPreviewActivity : AbstractActivity<ActivitySettingSuccessPreviewBinding>() {
    companion object {
        @JvmField
        val PARAMS_CURRENT_THEME_DATA = StringDecoder.decode("")
        @JvmField
        val PARAMS_FROM_SOURCE = StringDecoder.decode("")

    }

    /**
     * Stays null when the intent has no theme extra, and then no player is created.
     */
    private var currentThemeData: ThemeData? = null
    /**
     * Because this is null when no theme was given, every lifecycle call on the player is skipped
     * through the safe calls.
     */
    private var playerView: VideoPlayerView? = null
    private var fromSource = ""
    /**
     * Tells the first onResume, which starts playback with the theme, apart from later ones, which
     * only resume it.
     */
    private var isFirst = true

    private fun closeActivity() {
        // The OK result carries no data Intent, so the caller gets only the result code.
        setResult(Activity.RESULT_OK, null)
        finish()
    }

    override fun getBinding(inflater: LayoutInflater) = ActivitySettingSuccessPreviewBinding.inflate(inflater)

    override fun initView() {
        AppInfoUtils.setStatusBarMode(this, false)
        // This extra may be missing, which disables the whole preview branch below.
        currentThemeData = intent.getParcelableExtra(PARAMS_CURRENT_THEME_DATA)
        fromSource = intent.getStringExtra(PARAMS_FROM_SOURCE).orEmpty()
        EventTracker.trackEvent(StringDecoder.decode(""), fromSource, StringDecoder.decode(""))
        // This second event is logged only when a permission is granted and the feature check also
        // passes.
        if (ContextCompat.checkSelfPermission(this, StringDecoder.decode(""))
            == PackageManager.PERMISSION_GRANTED
            && UiHelper.hasFeature(StringDecoder.decode(""))
        ) {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                if (fromSource == StringDecoder.decode("")) fromSource else StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
        binding.appNameText.text = AppUtils.getAppName()
        currentThemeData?.let {
            binding.previewView.loadAnimation(StringDecoder.decode(""))
            playerView = VideoPlayerView(this).also { binding.playerContainer.addView(it) }
            // The animation waits for the player to finish loading, so both preview parts start
            // together.
            playerView?.setLoadCompleteListener { binding.previewView.playAnimation() }
        }
        binding.confirmButton.setOnClickListener {
            EventTracker.trackEvent(StringDecoder.decode(""), fromSource, StringDecoder.decode(""))
            closeActivity()
        }
        binding.secondButton.setOnClickListener {
            EventTracker.trackEvent(StringDecoder.decode(""), fromSource, StringDecoder.decode(""))
            closeActivity()
        }
        binding.shareButton.setOnClickListener {
            UiHelper.showPopup(
                StringDecoder.decode(""),
                StringDecoder.decode("") to StringDecoder.decode("")
            )

        }
    }

    override fun initData() {

    }

    override fun onDestroy() {
        // The player is released before super.onDestroy, while the view tree still exists.
        playerView?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        playerView?.pause()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            currentThemeData?.let { themeData ->
                playerView?.start(themeData)
            }
        } else {
            playerView?.onResume()
        }
    }

    /**
     * Back presses are ignored, so the screen closes only through the two buttons.
     */
    override fun onBackPressed() {

    }
}
