/*
 * Hosts the main tabbed screen, whose tabs and pages come from MainViewModel and whose ads come
 * from MainAdViewModel. loadTab posts either tabsLive or empty. A tabsLive result first fixes
 * selectedTabIndex from the shortcut parcel and then asks buildFragments. The later fragmentsLive
 * result fills the pager, binds the tab bar and selects that index. EventBus subscriptions switch
 * tabs, request ads or restart the guide. Back presses go through MainBackPressed, which is
 * registered as a lifecycle observer.
 */
package com.quavafen.callshow.main

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.util.EventTracker
import callshow.common.util.FeatureFlags
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.quavafen.callshow.databinding.ActivityMainBinding
import com.quavafen.callshow.main.ad.MainAdViewModel
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.SystemInfoUtils
import org.json.JSONObject
import unnamed.AdDisplayGate
import unnamed.EventTracker2
import unnamed.hide
import unnamed.show

/**
 * Reachable through this router path. The class itself is the tab listener that initTab registers
 * on the tab view.
 */
@Route(path = "/app/MainActivity")
class MainActivity : AbstractActivity<ViewBinding>(), TabLayout.OnTabSelectedListener {

    @JvmField
    @Autowired(name = "shortcut_parcel")
    var shortcutParcel: ShortcutParcel? = null

    private val mainViewModel by viewModels<MainViewModel>()
    private val mainAdViewModel by viewModels<MainAdViewModel>()
    private val backPressedHandler = MainBackPressed()
    private val pagerAdapter by lazy(LazyThreadSafetyMode.NONE) { MainPagerAdapter(this) }
    /**
     * -1 means no tab has been chosen yet. resolveInitialTab sets it only once, so a reload
     * started from the fail view keeps the earlier choice.
     */
    private var selectedTabIndex = -1

    private var guide: GuideManager? = null

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    override fun initData() {
        EventTracker.track(StringDecoder.decode(""))

        mainViewModel.loadTab()
        // The initial index must be resolved before buildFragments, because the fragmentsLive
        // observer reads selectedTabIndex.
        mainViewModel.tabsLive.observe(this) {
            resolveInitialTab(it)
            mainViewModel.buildFragments(shortcutParcel, it)

            (binding as ActivityMainBinding).loadFailView.hide()
            (binding as ActivityMainBinding).mainTabView.show()
        }

        // 导航无标签，显示空页面
        mainViewModel.empty.observe(this) {
            (binding as ActivityMainBinding).loadFailView.show()
            (binding as ActivityMainBinding).mainTabView.hide()
        }

        mainViewModel.fragmentsLive.observe(this) { fragments ->

            // 启动指引
            guide?.startGuide(this, true)

            pagerAdapter.setFragments(fragments)
            (binding as ActivityMainBinding).viewPager.offscreenPageLimit = if (fragments.size > 0) fragments.size else 1

            // The tab bar can only be bound once the tab list that produced these fragments is
            // available.
            val tabs = mainViewModel.tabsLive.value
            if (tabs != null) {
                val tab = tabs[selectedTabIndex]
                initTab(tabs, selectedTabIndex)
            }

            // 设置页面选中态
            (binding as ActivityMainBinding).viewPager.setCurrentItem(selectedTabIndex)
        }

        // An int event on the bus triggers an ad request tied to this activity.
        EventBus.observeInt(StringDecoder.decode(""), this) {
            mainAdViewModel.requestAd(this)
        }

        // Selects a fixed tab by name, ignoring the event payload; the next observer instead
        // selects the tab named by the payload.
        EventBus.observe<String>(StringDecoder.decode(""), this) {
            (binding as ActivityMainBinding).mainTabView.selectTab(StringDecoder.decode(""))
        }
        EventBus.observe<String>(StringDecoder.decode(""), this) {
            (binding as ActivityMainBinding).mainTabView.selectTab(it)
        }
        EventBus.observe<String>(StringDecoder.decode(""), this) {
            guide?.startGuide(this, false)
        }
        // recordFirstShow is called on the handler when data setup runs.
        backPressedHandler.recordFirstShow()
    }

    fun trackCurrentTab() {
        EventTracker2.trackClick((binding as ActivityMainBinding).mainTabView.mCurrentTabName, StringDecoder.decode(""))
    }

    override fun initView() {
        // The ad gate takes precedence, then either feature mode turns off the extra status-bar
        // height. Any other case adds it.
        val isAddStatusHeight = when {
            AdDisplayGate.isOpen() -> true
            FeatureFlags.isPrimaryMode() -> false
            FeatureFlags.isSecondaryMode() -> false
            else -> true
        }
        SystemInfoUtils.setImmersiveStatusBar(this, isAddStatusHeight)

        val pageName = StringDecoder.decode("")
        // Sends a page-view event with title, class name and version code. Any exception from
        // building or sending it is caught, and the screen still loads.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("title", pageName)
            jsonObject.put("screen_name", this.localClassName)
            jsonObject.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", jsonObject)
        } catch (e: Exception) {
            "异常" + e.message
        }

        guide = GuideManager()
        lifecycle.addObserver(backPressedHandler)

        // 设置 ViewPager2
        (binding as ActivityMainBinding).viewPager.isUserInputEnabled = false
        (binding as ActivityMainBinding).viewPager.adapter = pagerAdapter
        // 设置空页面刷新事件
        (binding as ActivityMainBinding).loadFailView.setOnRefreshListener {
            // 重新获取 Tab 和页面 Fragments
            mainViewModel.loadTab()
        }
    }

    override fun onBackPressed() {
        EventTracker2.trackClick((binding as ActivityMainBinding).mainTabView.mCurrentTabName, StringDecoder.decode(""))
        // The default back action runs only when tryShowAd returns true.
        if (backPressedHandler.tryShowAd(this)) {
            super.onBackPressed()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.apply {
            // The cast requires every tab's tag to be a MainTabBean, so binding code must set it;
            // any other tag throws. A flow ad is requested only when the url lacks the decoded
            // marker or is null.
            val bean = tag as MainTabBean
            if (bean.url?.contains(StringDecoder.decode("")) != true) {
                mainAdViewModel.requestFlowAd(this@MainActivity)
            }
        }
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this@MainActivity,tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * 通过参数确定切换到哪个 Tab
     */
    private fun resolveInitialTab(tabs: List<MainTabBean>) {
        if (selectedTabIndex != -1) return
        val parcel = shortcutParcel
        if (parcel != null && !TextUtils.isEmpty(parcel.url)) {
            try {
                // Only the path is compared, by substring, and the loop does not stop. The last
                // match wins: path "/a" against urls "x/a/b" and "y/a" gives index 1.
                val url = Uri.parse(parcel.url).path
                if (url != null) {
                    for ((index, bean) in tabs.withIndex()) {
                        if (bean.url?.contains(url) == true) {
                            selectedTabIndex = index
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        // No parcel, no path or no match falls back to the first tab.
        if (selectedTabIndex == -1) {
            selectedTabIndex = 0
        }
    }

    /**
     * Binding passes the pager, the tab list and the chosen index together, then routes selections
     * back to onTabSelected.
     */
    private fun initTab(tabs: List<MainTabBean>, selected: Int) {
        (binding as ActivityMainBinding).mainTabView.bindViewPager((binding as ActivityMainBinding).viewPager, tabs, selected)
        (binding as ActivityMainBinding).mainTabView.setOnTabSelectListener(this)
    }


}
