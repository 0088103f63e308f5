/*
 * Hosts a tabbed ViewPager2 whose tabs and fragments come from MainViewModel. initData observes
 * three LiveData streams: a tab list picks the start tab and asks for fragments, a fragment list
 * fills the adapter and binds the tab view, and a load failure shows the retry view. EventBus
 * subscriptions route events to ad refresh, tab switching and hiding the guide. selectedTabIndex
 * is shared between initSelectedTab and the fragments observer, so tabsLive must deliver before
 * fragmentsLive uses the index.
 */
package com.eltaria.callshow.main

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.viewModels
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.util.CommonRomMatcher
import callshow.common.util.EventTracker
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.AppInfoUtils
import com.eltaria.callmodule.guide.GuideConfig
import com.eltaria.callmodule.ui.view.LoadFailView
import com.eltaria.callshow.StringDecoder
import com.eltaria.callshow.bean.MainTabBean
import com.eltaria.callshow.databinding.ActivityMainBinding
import com.eltaria.callshow.main.ad.MainAdViewModel
import com.google.android.material.tabs.TabLayout
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmField
import unnamed.StatusBarPolicy
import unnamed.TabEventTracker
import unnamed.ViewVisibility

@Route(path = "/app/MainActivity")
class MainActivity : AbstractActivity<ActivityMainBinding>(), TabLayout.OnTabSelectedListener {
    @Autowired(name = "shortcut_parcel")
    @JvmField
    var shortcutParcel: ShortcutParcel? = null

    private var guide: GuideConfig? = null
    /**
     * Set to -1 until initSelectedTab chooses a tab, and it is chosen only once.
     */
    private var selectedTabIndex: Int = -1

    private val mainViewModel: MainViewModel by viewModels()
    private val mainAdViewModel: MainAdViewModel by viewModels()
    private val backPressed = MainBackPressed()
    /**
     * Has no synchronization and is created on first use, from initView or from the fragments
     * observer.
     */
    private val fragmentAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MainPagerAdapter(this)
    }

    override fun getBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    override fun initData() {
        EventTracker.trackEvent(StringDecoder.decode(""))
        mainViewModel.loadTabs()

        mainViewModel.tabsLive.observeNonNull(this) { tabs ->
            initSelectedTab(this, tabs)
            mainViewModel.buildFragments(this.shortcutParcel, tabs)
            ViewVisibility.hide(binding.mainLayoutFail)
            ViewVisibility.show(binding.mainLayoutTabView)
        }
        mainViewModel.loadFailedLive.observeNonNull(this) {
            binding.mainLayoutFail.show()
            ViewVisibility.hide(binding.mainLayoutTabView)
        }
        mainViewModel.fragmentsLive.observeNonNull(this) { fragments ->
            guide?.showGuide(this, true)
            fragmentAdapter.setFragments(fragments)
            // Keeps every page alive, so four fragments give a limit of four. An empty list falls
            // back to 1 because ViewPager2 rejects 0.
            binding.mainLayoutVp.setOffscreenPageLimit(if (fragments.size > 0) fragments.size else 1)
            mainViewModel.tabsLive.value?.let {
                // Reads the index chosen by initSelectedTab in the tabs observer.
                val tabBean = it[selectedTabIndex]
                binding.mainLayoutTabView.bindViewPager(
                    binding.mainLayoutVp,
                    it,
                    selectedTabIndex
                )
                binding.mainLayoutTabView.setOnTabSelectListener(this)
            }
            // Moves the pager to the chosen tab after the tab view is bound.
            binding.mainLayoutVp.currentItem = selectedTabIndex
        }
        // Each subscription is tied to this activity's lifecycle and hands the payload to one of
        // the companion helpers.
        EventBus.observeInt(StringDecoder.decode(""), this) { refreshAd(this, it) }
        EventBus.observeString(StringDecoder.decode(""), this) { resetTab(this, it) }
        EventBus.observeString(StringDecoder.decode(""), this) { updateTabName(this, it) }
        EventBus.observeString(StringDecoder.decode(""), this) { hideGuide(this, it) }
        backPressed.initialize()
    }

    override fun initView() {
        AppInfoUtils.applyStatusBarMode(
            this,
            StatusBarPolicy.isForced() || !CommonRomMatcher.isCustomRom() && !CommonRomMatcher.isVendorRom()
        )
        EventTracker.trackPageShow(
            StringDecoder.decode(""),
            this
        )

        guide = GuideConfig()
        lifecycle.addObserver(backPressed)
        // Turns off swiping, so pages change only through the tab view.
        binding.mainLayoutVp.isUserInputEnabled = false
        binding.mainLayoutVp.adapter = fragmentAdapter
        // Retry reloads the tabs, and the tabs observer then hides this fail view again.
        binding.mainLayoutFail.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                mainViewModel.loadTabs()
            }
        })
    }

    fun reportCurrentTab() {
        TabEventTracker.track(binding.mainLayoutTabView.mCurrentTabName, StringDecoder.decode(""))
    }

    /**
     * Calls the default back handling only when MainBackPressed returns true, so it can swallow
     * the press.
     */
    override fun onBackPressed() {
        TabEventTracker.track(binding.mainLayoutTabView.mCurrentTabName, StringDecoder.decode(""))
        if (backPressed.handleBackPressed(this)) {
            super.onBackPressed()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            // Assumes every tab's tag is a MainTabBean, and any other tag makes this cast throw.
            val tabBean = it.tag as MainTabBean
            // A null url yields null, which is not true, so tabs without a url also load the
            // second ad.
            if (tabBean.url?.contains(StringDecoder.decode("")) != true) {
                mainAdViewModel.loadAndShowSecondAd(this)
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    private companion object {
        /**
         * The Int payload is ignored, and any event just reloads the first ad.
         */
        fun refreshAd(activity: MainActivity, data: Int?) {
            activity.mainAdViewModel.loadAndShowFirstAd(activity)
        }

        /**
         * Ignores the payload and always switches to the same decoded tab name.
         */
        fun resetTab(activity: MainActivity, data: String) {
            activity.binding.mainLayoutTabView.switchToTab(StringDecoder.decode(""))
        }

        fun updateTabName(activity: MainActivity, data: String) {
            activity.binding.mainLayoutTabView.switchToTab(data)
        }

        fun hideGuide(activity: MainActivity, data: String) {
            activity.guide?.showGuide(activity, false)
        }

        // Picks the tab whose url contains the shortcut's path, falling back to the first tab.
        fun initSelectedTab(activity: MainActivity, tabs: List<MainTabBean>) {
            // Skips the search once an index is set, so later tab reloads keep the current
            // selection.
            if (activity.selectedTabIndex == -1) {
                activity.shortcutParcel?.let { shortcut ->
                    if (!TextUtils.isEmpty(shortcut.uri)) {
                        try {
                            val data = Uri.parse(shortcut.uri)
                            val path = data.path
                            path?.let {
                                // Does not stop at the first match, so the last matching tab wins.
                                // With path "/ring" and matching urls at indexes 1 and 3, the
                                // index becomes 3.
                                tabs.forEachIndexed { index, mainTabBean ->
                                    mainTabBean.url?.let {
                                        if (it.contains(path)) {
                                            activity.selectedTabIndex = index
                                        }
                                    }
                                }
                            }
                        } catch (ignore: Exception) {
                        }
                    }
                }
                if (activity.selectedTabIndex == -1) {
                    activity.selectedTabIndex = 0
                }
            }
        }
    }
}
