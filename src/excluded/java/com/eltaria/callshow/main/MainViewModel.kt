/*
 * Loads the main tab list from the network and turns tabs into the pages the main screen shows.
 * loadTabs sends the request with a callback wired to handlerSuccess and handerFailure, which
 * publish either the tabs or a failure flag. buildFragments takes a tab list, sorts it by index
 * and maps each tab to exactly one Fragment, with ErrorFragment as the fallback, then publishes
 * the result.
 */
package com.eltaria.callshow.main

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import callshow.common.error.ErrorFragment
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.web.FakeFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.base.live.Live
import com.telravik.tool.base.viewmodel.AbstractViewModel
import com.telravik.tool.network.NetworkUtils
import com.telravik.tool.network.request.CallbackRequest
import com.telravik.tool.utils.HostUtils
import com.eltaria.callshow.StringDecoder
import com.eltaria.callshow.bean.MainTabBean
import com.tiger.wxshow.fragment.CallShowTabFragment
import com.tiger.wxshow.fragment.WallpaperShowFragment
import com.xm.ark.adcore.web.SceneWebFragment
import kotlin.comparisons.compareValues

class MainViewModel : AbstractViewModel() {

    private val tabRepository = TabRepository()

    /**
     * Tab信息
     */
    val tabsLive = Live<List<MainTabBean>>()

    /**
     * 加载Tab信息失败
     */
    val loadFailedLive = Live<Boolean>()

    /**
     * 页面Fragment信息
     */
    val fragmentsLive = Live<List<Fragment>>()

    /**
     * 加载Tab信息
     */
    fun loadTabs() {
        val callback = TabLoadCallback(this::handlerSuccess, this::handerFailure)
        (NetworkUtils.newRequest(
            NetworkUtils.getBaseUrl(HostUtils.getHost()) + StringDecoder.decode("")
        ) as CallbackRequest).execute(callback)
    }

    /**
     * 将Tab信息考虑成Fragment
     * @param parcel Shortcuts
     * @param list Tab数据
     */
    fun buildFragments(parcel: ShortcutParcel?, list: List<MainTabBean>) {
        val fragments = mutableListOf<Fragment>()
        // sortedWith returns a stable sorted copy, and compareValues puts null indices first. For
        // example, indices 2, null, 1 come out as null, 1, 2, and equal indices keep the order
        // they arrived in.
        list.sortedWith(IndexComparator()).forEach {
            val fragment = when (it.type) {
                // Type 1 yields a page only for id 31, a SceneWebFragment that loads the tab's
                // url; other ids get null and so an ErrorFragment below.
                1 -> {
                    when (it.id) {
                        31 -> {
                            SceneWebFragment().apply {
                                setUrl(it.url)
                            }
                        }
                        else -> null
                    }
                }
                2 -> {
                    // The url is matched against the decoded constants in order, and the first
                    // equal branch wins.
                    when (it.url) {
                        StringDecoder.decode("") -> {
                            // A null navigation result also ends as an ErrorFragment.
                            ARouter.getInstance()
                                .build(StringDecoder.decode(""))
                                .navigation() as Fragment?
                        }
                        StringDecoder.decode("") -> {
                            // The two CallShowTabFragment branches differ only in this
                            // isFromWallpaper flag.
                            val bundle = Bundle().apply {
                                putBoolean("isFromWallpaper", false)
                            }
                            CallShowTabFragment().apply {
                                arguments = bundle
                            }
                        }
                        StringDecoder.decode("") -> {
                            ARouter.getInstance()
                                .build(StringDecoder.decode(""))
                                .navigation() as Fragment?
                        }
                        StringDecoder.decode("") -> {
                            ARouter.getInstance()
                                .build(StringDecoder.decode(""))
                                .navigation() as Fragment?
                        }
                        StringDecoder.decode("") -> {
                            val bundle = Bundle().apply {
                                putBoolean("isFromWallpaper", true)
                            }
                            CallShowTabFragment().apply {
                                arguments = bundle
                            }
                        }
                        StringDecoder.decode("") -> {
                            WallpaperShowFragment.newInstance(StringDecoder.decode(""), 2, 56, StringDecoder.decode(""), 3, false)
                        }
                        StringDecoder.decode("") -> {
                            WallpaperShowFragment.newInstance(StringDecoder.decode(""), 2, 56, StringDecoder.decode(""), 2, true)
                        }
                        else -> {
                            // A url that matches no constant is sorted by prefix: one prefix
                            // builds the page by routing the url itself, two others open it in a
                            // FakeFragment, and anything else gets an ErrorFragment.
                            when {
                                it.url?.startsWith(StringDecoder.decode("")) == true -> {
                                    // Any exception from routing or casting becomes null, so a bad
                                    // route yields an ErrorFragment rather than a crash.
                                    try {
                                        ARouter.getInstance()
                                            .build(Uri.parse(it.url))
                                            .navigation() as Fragment?
                                    } catch (e: Exception) {
                                        null
                                    }
                                }
                                it.url?.startsWith(StringDecoder.decode("")) == true
                                        || it.url?.startsWith(StringDecoder.decode("")) == true -> {
                                    FakeFragment().apply {
                                        setUrl(it.url)
                                    }
                                }
                                else -> ErrorFragment()
                            }
                        }
                    }
                }
                else -> null
            }

            // Every tab adds exactly one entry, so the page count equals the tab count and follows
            // the sorted order.
            if (fragment != null) {
                fragment.apply {
                    // Existing arguments are kept and extended, so flags like isFromWallpaper
                    // survive; a missing parcel stores an empty string.
                    arguments = (arguments ?: Bundle()).also { bundle ->
                        bundle.putString(StringDecoder.decode(""), parcel?.extra ?: "")
                    }
                }
                fragments.add(fragment)
            } else {
                // The fallback ErrorFragment gets no parcel extra.
                fragments.add(ErrorFragment())
            }
        }
        fragmentsLive.value = fragments
    }

    /**
     * 加载Tab成功回调函数
     * @param data 加载成功数据
     */
    private fun handlerSuccess(data: List<MainTabBean>?) {
        // Null data changes neither Live; an empty list counts as a failure.
        data?.let {
            if (it.isEmpty()) {
                loadFailedLive.value = true
                return
            }
            // Published as a mutable copy through postValue, while the failure paths set the value
            // directly.
            tabsLive.postValue(it.toMutableList())
        }
    }

    /**
     * 加载Tab失败回调函数
     * @param cause 具体原因
     */
    private fun handerFailure(cause: String) {
        // The cause text is not used; a failure only raises the flag.
        loadFailedLive.value = true
    }

    /**
     * Tab排序用Comparator
     */
    private class IndexComparator: Comparator<MainTabBean> {
        override fun compare(o1: MainTabBean?, o2: MainTabBean?): Int {
            // A null bean compares as having a null index.
            return compareValues(o1?.index, o2?.index)
        }
    }

}
