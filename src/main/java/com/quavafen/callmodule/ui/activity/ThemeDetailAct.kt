/*
 * Hosts a ThemeShowFragment for one theme and passes it every option read from the launching
 * Intent. initView first runs handleIntent, which sets the content view and copies the extras into
 * fields with defaults. It then reports a page-view event, adds the fragment synchronously and
 * registers an event-bus listener that finishes the activity. Activity results are forwarded to
 * each attached fragment, and onDestroy posts bus events when the page goes away.
 */
package com.quavafen.callmodule.ui.activity

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityThemeDetailBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.quavafen.callmodule.util.AdHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus
import org.json.JSONObject

class ThemeDetailAct : SimpleActivity<ActivityThemeDetailBinding>(R.layout.activity_theme_detail) {

    /**
     * Theme category id. It is read as a string, but when that string is blank it falls back to an
     * int extra turned into text. For example, an int 5 becomes "5", and a missing int becomes
     * "0".
     */
    private var themeClass: String = ""

    private var newPrecessType: String = ""
    private var themePosition = 0
    private var pageNumber = 1
    private var pageType = 1
    private var dataSource: String = ""
    private var dataSourceThemeId: String = ""
    private var dataSourceCategoryName: String = ""
    private var dataSourceCategory: String = ""
    private var isStaticWallpaper = false
    private var dataSourceFromWallpaper = false
    private var dataSourceFromTab = false;

    /**
     * After the base handling, each result is forwarded to every fragment currently in the
     * manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (!supportFragmentManager.getFragments().isEmpty()) {
            for (fragment in supportFragmentManager.getFragments()) {
                fragment!!.onActivityResult(requestCode, resultCode, data)
            }
        }
    }


    private fun handleIntent() {
        // Content is inflated and set here, so handleIntent must run before the transaction that
        // targets fc_container.
        binding= ActivityThemeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = getIntent().extras
        // When the Intent has no extras, every field keeps its initial value, for example
        // pageNumber 1 and an empty themeClass.
        if (extras != null) {
            themeClass = extras.getString(StringDecoder.decrypt(""), "")
            newPrecessType = extras.getString(StringDecoder.decrypt(""), "")
            if (themeClass.isBlank()) {
                themeClass = extras.getInt(StringDecoder.decrypt(""), 0).toString()
            }
            themePosition = extras.getInt(StringDecoder.decrypt(""), 0)
            // The paging values default to 1, not 0, when the caller omits them, which matches the
            // field initialisers.
            pageNumber = extras.getInt(StringDecoder.decrypt(""), 1)
            pageType = extras.getInt(StringDecoder.decrypt(""), 1)
            dataSource = extras.getString(StringDecoder.decrypt(""), StringDecoder.decrypt(""))
            dataSourceThemeId = extras.getString(StringDecoder.decrypt(""), "")
            dataSourceCategoryName = extras.getString(StringDecoder.decrypt(""), "")
            dataSourceCategory = extras.getString(StringDecoder.decrypt(""), "")
            dataSourceFromWallpaper = extras.getBoolean(StringDecoder.decrypt(""), false)
            dataSourceFromTab = extras.getBoolean(StringDecoder.decrypt(""), false)
            isStaticWallpaper = extras.getBoolean(StringDecoder.decrypt(""), false)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
       handleIntent()
        // 上报页面浏览埋点
        val Method = StringDecoder.decrypt("")
        // The page-view event is built inside a try, so a JSON or tracking failure cannot stop the
        // fragment from being added below.
        try {
            val properties = JSONObject()
            properties.put("title", Method)
            properties.put("screen_name", this.localClassName)
            properties.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (e: Exception) {
            "" + e.message
        }

        // The fragment is added synchronously, so it exists before initView returns. The
        // transaction does not throw if state has already been saved.
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.fc_container,
                ThemeShowFragment.newInstance(
                    themeClass,
                    themePosition,
                    newPrecessType,
                    pageNumber,
                    pageType,
                    dataSource,
                    dataSourceThemeId,
                    dataSourceCategoryName,
                    dataSourceFromWallpaper,
                    isStaticWallpaper,
                    dataSourceFromTab,
                    dataSourceCategory)
            )
            .commitNowAllowingStateLoss()


        // This activity is registered as the owner; any post on this key finishes the page.
        EventBus.register(StringDecoder.decrypt(""), this) { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // These notifications are sent after the base teardown each time the page is destroyed.
        EventBus.post(StringDecoder.decrypt(""), "")
        EventBus.send(StringDecoder.decrypt("") ,1)

        // The extra post happens only when the ad flag is 3 or higher; a flag of 2, for example,
        // skips it.
        if (AdHelper.getAdFlag() >= 3){
            EventBus.post(StringDecoder.decrypt(""), "")
        }
    }

}
