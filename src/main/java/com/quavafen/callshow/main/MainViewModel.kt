/*
 * Fetches the main screen's tab list and turns it into the fragments shown for those tabs. loadTab
 * sends the request with a TabListCallback, then either posts a non-empty list to tabs or sets
 * empty to true. buildFragments takes a tab list, sorts it by index and publishes exactly one
 * fragment per tab to fragments. The two methods share no state besides these Live holders, so
 * whatever observes tabsLive has to pass the list on to buildFragments itself.
 */
package com.quavafen.callshow.main

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import callshow.common.error.ErrorFragment
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.web.FakeFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.tiger.wxshow.fragment.CallShowTabFragment
import com.tiger.wxshow.fragment.WallpaperShowFragment
import com.xm.ark.adcore.web.SceneWebFragment
import com.obraren.tool.base.live.Live
import com.obraren.tool.base.viewmodel.AbstractViewModel
import com.obraren.tool.network.NetworkKit
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.utils.AppContext
import kotlin.comparisons.compareValues

class MainViewModel : AbstractViewModel() {

    /**
     * MainLock has no members, so holding it adds no locking; loadTab only uses it as the receiver
     * of let.
     */
    private val lock = MainLock()

    private val tabs = Live<List<MainTabBean>>()
    /**
     * Returns the same object as tabs, so observers see every list that loadTab posts.
     */
    val tabsLive: Live<List<MainTabBean>>
        get() = tabs

    /**
     * Set to true when the server returns an empty list or when the request fails with no usable
     * cache.
     */
    val empty = Live<Boolean>()

    private val fragments = Live<List<Fragment>>()
    val fragmentsLive: Live<List<Fragment>>
        get() = fragments

    /**
     * Every bean yields one entry, whether a built fragment or an ErrorFragment, so the result has
     * as many fragments as the input has tabs, in index order.
     */
    fun buildFragments(
        parcel: ShortcutParcel?,
        it: List<MainTabBean>
    ) {
        val fragments = mutableListOf<Fragment>()
        // sortedWith builds a sorted copy and leaves the input alone. The sort is stable, so
        // indexes [3, 1, 3] become [1, 3, 3] with the two 3s in their original order.
        it.sortedWith(IndexComparator()).forEach bean@{ bean ->
            var fragment: Fragment? = null
            // For type 1, only id 31 builds a fragment. Any other id, like any type other than 1
            // or 2, leaves fragment null.
            when (bean.type) {
                1 -> {
                    when (bean.id) {
                        31 -> {
                            fragment = SceneWebFragment()
                            fragment.setUrl(bean.url)
                        }
                        else -> { }
                    }
                }
                2 -> {
                    // Each branch compares bean.url for equality, top to bottom. A url that
                    // matches none of them falls through to else.
                    fragment = when (bean.url) {
                        (StringDecoder.decode("")) -> {
                            // If navigation returns null, fragment stays null and is replaced with
                            // an ErrorFragment further down.
                            ARouter.getInstance().build(StringDecoder.decode("")).navigation() as Fragment?
                        }

                        (StringDecoder.decode("")) -> {
                            // This branch and the isFromWallpaper true branch build the same
                            // fragment class and differ only in that flag.
                            CallShowTabFragment().apply {
                                val mArgs = Bundle()
                                mArgs.putBoolean("isFromWallpaper", false)
                                arguments = mArgs
                            }
                        }

                        (StringDecoder.decode("")) -> {
                            ARouter.getInstance().build(StringDecoder.decode("")).navigation() as Fragment?
                        }

                        (StringDecoder.decode("")) -> {
                            ARouter.getInstance().build(StringDecoder.decode("")).navigation() as Fragment?
                        }

                        (StringDecoder.decode("")) -> {
                            CallShowTabFragment().apply {
                                val mArgs = Bundle()
                                mArgs.putBoolean("isFromWallpaper", true)
                                arguments = mArgs
                            }
                        }

                        (StringDecoder.decode("")) -> {
                            // This call differs from the next branch only in its fifth argument
                            // and its final flag.
                            WallpaperShowFragment.newInstance(
                                StringDecoder.decode(""),
                                2,
                                56,
                                StringDecoder.decode(""),
                                3,
                                false
                            )
                        }

                        (StringDecoder.decode("")) -> {
                            WallpaperShowFragment.newInstance(
                                StringDecoder.decode(""),
                                2,
                                56,
                                StringDecoder.decode(""),
                                2,
                                true
                            )
                        }

                        else -> {
                            // A null url fails both prefix checks, because the safe call yields
                            // null and null is not true. It then gets an ErrorFragment.
                            if (bean.url?.startsWith(StringDecoder.decode("")) == true) {
                                var fragmentTmp: Fragment? =  null
                                try {
                                    // Any exception from parsing, routing or the non-null cast is
                                    // swallowed, which leaves fragmentTmp null and produces an
                                    // ErrorFragment.
                                    fragmentTmp = ARouter.getInstance().build(Uri.parse(bean.url)).navigation() as Fragment
                                }catch (e : Exception){
                                }
                                fragmentTmp
                            } else if (bean.url?.startsWith(StringDecoder.decode("")) == true || bean.url?.startsWith(StringDecoder.decode("")) == true) {
                                FakeFragment().apply {
                                    setUrl(bean.url)
                                }
                            } else {
                                ErrorFragment()
                            }
                        }
                    }
                }
                else -> {
                }
            }
            if (fragment != null) {
                // Hands the shortcut's value on to every tab fragment
                val args = fragment.arguments ?: Bundle()
                args.putString(StringDecoder.decode(""), parcel?.tab ?: "")
                fragment.arguments = args
                fragments.add(fragment)
            } else {
                // This covers unknown types, unmatched type 1 ids and failed routes, so the list
                // stays aligned one-to-one with the sorted tabs.
                fragments.add(ErrorFragment())
            }
        }
        // The qualifier is needed because the local list named fragments shadows the property.
        this@MainViewModel.fragments.value = fragments
    }

    fun loadTab() {
        // The request URL is the base from getServerUrl, chosen by shouldUseCachedUrl, followed by
        // a decoded path. The cast to RequestBuilderImpl is what gives access to execute.
        lock.let {
            // A null value changes neither tabs nor empty. TabListCallback never passes null here,
            // because it calls the failure handler instead.
            val successHandler = { value: List<MainTabBean>? ->
                if (value != null) {
                    if (value.isEmpty()) {
                        empty.value = true
                    } else {
                        // Posts a copy of the list, so later changes to the callback's list do not
                        // reach observers.
                        tabs.postValue(value.toMutableList())
                    }
                }
            }
            // The failure message is ignored, and every failure is reported only as empty.
            val failureHandler = { _: String ->
                empty.value = true
            }
            (NetworkKit.requestWithBody(NetworkKit.getServerUrl(AppContext.shouldUseCachedUrl()) + StringDecoder.decode("")) as RequestBuilderImpl)
                .execute(
                    TabListCallback(successHandler, failureHandler)
                )
        }
    }

    class IndexComparator : Comparator<MainTabBean> {
        /**
         * compareValues sorts a null index before any non-null one. For example, indexes null, 2,
         * 0 sort as null, 0, 2.
         */
        override fun compare(a: MainTabBean, b: MainTabBean): Int = compareValues(a.index, b.index)
    }
}
