/*
 * Hosts ThemeShowFragment as a single fragment in this activity. handleIntent creates and installs
 * the binding and copies the intent extras into fields. initView then passes all of those fields
 * to the fragment's factory and adds the fragment synchronously. The activity finishes when
 * anything is posted on a bus topic it subscribes to. Every activity result is forwarded to each
 * attached fragment. On destroy, the activity posts bus events, and it posts one extra event once
 * the launch counter reaches three.
 */
package com.eltaria.callmodule.ui.activity

import android.content.Intent
import android.os.Bundle

import callshow.common.util.EventTracker

import com.telravik.tool.core.bus.EventBus
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityThemeDetailBinding
import com.eltaria.callmodule.simple.base.SimpleActivity
import com.eltaria.callmodule.ui.fragment.ThemeShowFragment
import com.eltaria.callmodule.util.LaunchCounter
import com.eltaria.callshow.StringDecoder

/**
 * description: 主题详情, 使用Fragment 架构
 */
class ThemeDetailAct : SimpleActivity<ActivityThemeDetailBinding>(R.layout.activity_theme_detail) {
    private var dataSourceFromTab = false
    private var dataSourceFromWallpaper = false
    private var isStaticWallpaper = false
    private var themePosition = 0
    private var themeClass = ""
    private var newPrecessType = ""
    private var pageNumber = 1
    private var pageType = 1
    private var dataSource = ""
    private var dataSourceThemeId = ""
    private var dataSourceCategoryName = ""
    private var dataSourceCategory = ""

    private fun handleIntent() {
        // This must run before anything reads binding, because it both creates the binding and
        // sets the content view.
        val viewBinding = ActivityThemeDetailBinding.inflate(layoutInflater)
        setBinding(viewBinding)
        setContentView(binding.root)
        // When the intent has no extras, every field keeps its initial default.
        intent.extras?.let {
            themeClass = it.getString(StringDecoder.decode(""), "")
            newPrecessType = it.getString(StringDecoder.decode(""), "")
            // A blank string class falls back to an int extra as text, so if both extras are
            // absent, themeClass becomes "0".
            if (themeClass.isBlank()) {
                themeClass = it.getInt(StringDecoder.decode(""), 0).toString()
            }
            themePosition = it.getInt(StringDecoder.decode(""), 0)
            // Page number and type default to 1, while position defaults to 0.
            pageNumber = it.getInt(StringDecoder.decode(""), 1)
            pageType = it.getInt(StringDecoder.decode(""), 1)
            dataSource = it.getString(StringDecoder.decode(""), StringDecoder.decode(""))
            dataSourceThemeId = it.getString(StringDecoder.decode(""), "")
            dataSourceCategoryName = it.getString(StringDecoder.decode(""), "")
            dataSourceCategory = it.getString(StringDecoder.decode(""), "")
            dataSourceFromWallpaper = it.getBoolean(StringDecoder.decode(""), false)
            dataSourceFromTab = it.getBoolean(StringDecoder.decode(""), false)
            isStaticWallpaper = it.getBoolean(StringDecoder.decode(""), false)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        handleIntent()
        EventTracker.tracker.track(StringDecoder.decode(""), this)
        // Committing now means the fragment is attached when this call returns, and the state-loss
        // variant does not throw if the state is already saved.
        supportFragmentManager.beginTransaction().add(
            R.id.fc_container, ThemeShowFragment.newInstance(
                themeClass, themePosition, newPrecessType, pageNumber, pageType, dataSource,
                dataSourceThemeId, dataSourceCategoryName, dataSourceFromWallpaper,
                isStaticWallpaper, dataSourceFromTab, dataSourceCategory
            )
        ).commitNowAllowingStateLoss()
        // The subscription is registered with this activity as its owner, and any String posted on
        // the topic closes the screen.
        EventBus.subscribe<String>(StringDecoder.decode(""), this) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (supportFragmentManager.fragments.size > 0) {
            for (fragment in supportFragmentManager.fragments) {
                // Results are forwarded by hand, so each fragment's onActivityResult is called for
                // every result this activity receives.
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // These posts run after super.onDestroy, so they go out while the activity is being torn
        // down.
        EventBus.post(StringDecoder.decode(""), "")
        EventBus.post(StringDecoder.decode(""), 1)
        // For example, a count of 2 sends only the two posts above, while a count of 3 or more
        // also sends this one.
        if (LaunchCounter.count >= 3) {
            EventBus.post(StringDecoder.decode(""), "")
        }
    }
}
