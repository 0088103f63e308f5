/*
 * Shows the mine tab. initView moves the header below the status bar, binds the app name, version
 * and two menu rows to Live values from MineViewModel, and sends taps to other screens through
 * ARouter. A banner for scene 20019 loads from initData and onResume only while both SettingsStore
 * flags are false and no AdWorker exists. A close, failed load, failed show or finished video
 * destroys the worker, clears the field and hides the container, so the next onResume can load a
 * new one.
 */
package com.telderix.heartbeat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import callshow.common.mine.BaseMineFragment
import callshow.common.util.EventTracker
import callshow.heartbeat.databinding.FragmentMineBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.live.bindIcon
import com.quavafen.base.ext.live.bindText
import com.quavafen.base.ext.onClick
import com.quavafen.base.ext.show
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.SystemInfoUtils
import unnamed.AdLoaderManager
import unnamed.SettingsStore

@Route(path = "/mine/MineFragment")
class MineFragment : BaseMineFragment() {

    /**
     * viewModels() ties the model to this fragment, so its Live values outlast configuration
     * changes.
     */
    private val viewModel: MineViewModel by viewModels()

    /**
     * Set only while a banner is loading or shown; loadAd checks it to avoid a second load, and
     * closeAd clears it.
     */
    private var adWorker: AdWorker? = null

    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return FragmentMineBinding.inflate(inflater)
    }

    override fun initView() {
        //调整实际边距
        val statusBarHeight: Int = SystemInfoUtils.getStatusBarHeight(resources)
        val header = (binding as FragmentMineBinding).mineHeader
        val layoutParams = header.layoutParams
        val layoutParams2 = layoutParams as ConstraintLayout.LayoutParams
        // Example: a 24 px status bar gives a 64 px top margin, with the other margins set to 0.
        layoutParams2.setMargins(0, statusBarHeight + 40, 0, 0)

        bindText((binding as FragmentMineBinding).mineTvAppName, viewModel.getAppName())
        bindText((binding as FragmentMineBinding).mineTvVersion, viewModel.getAppVersion())
        bindIcon((binding as FragmentMineBinding).mineLayoutCollect.mineIv, viewModel.getCollectIcon())
        bindText((binding as FragmentMineBinding).mineLayoutCollect.mineTv, viewModel.getCollectTitle())
        bindIcon((binding as FragmentMineBinding).mineLayoutSetting.mineIv, viewModel.getSettingIcon())
        bindText((binding as FragmentMineBinding).mineLayoutSetting.mineTv, viewModel.getSettingTitle())
        onClick((binding as FragmentMineBinding).mineFixTool) {
            //权限修复点击   【我的】-【权限修复】/我的页面权限修复点击
            EventTracker.trackEvent(
                "我的",
                "权限修复"
            )
            ARouter.getInstance().build("/callshow/FixToolActivity")
                .navigation(requireContext())
        }
        onClick((binding as FragmentMineBinding).mineLayoutCollect.root) {
            EventTracker.trackEvent(
                "我的",
                "我的收藏"
            )
            ARouter.getInstance().build("/callshow/CollectActivity")
                .navigation(this.requireContext())
        }
        onClick((binding as FragmentMineBinding).mineLayoutSetting.root) {
            ARouter.getInstance().build("/common/SettingActivity")
                .navigation(this.requireContext())
        }
    }


    private fun loadAd() {
        if (adWorker != null) {
            return
        }
        // Either flag being true stops the ad even if a caller skipped its own check.
        if (SettingsStore.isRouteFlag() || SettingsStore.isCachedFlag()) {
            return
        }
        AdLoaderManager.getInstance().loadAd(requireActivity(), SceneAdRequest("20019"))
        val params = AdWorkerParams()
        params.setBannerContainer((binding as FragmentMineBinding).mineBannerContainer)
        // Returning here leaves adWorker null, so a later onResume tries again.
        if (activity == null) {
            return
        }
        adWorker = AdWorker(activity, SceneAdRequest("20019"),
            params,
            object : IAdListener {
                override fun onAdLoaded() {
                    (binding as FragmentMineBinding).mineBannerContainer.show()
                    adWorker?.show(activity)
                }

                override fun onAdClicked() {}
                override fun onAdClosed() {
                    closeAd()
                }

                override fun onRewardFinish() {}
                override fun onSkippedVideo() {}
                override fun onVideoFinish() {
                    closeAd()
                }

                override fun onAdFailed(msg: String) {
                    closeAd()
                }

                override fun onAdShowed() {}
                override fun onAdShowFailed() {
                    closeAd()
                }

                override fun onStimulateSuccess() {}
            })
        adWorker?.load()
    }

    /**
     * Works when no worker exists: destroy is skipped by ?. and the container is still hidden.
     */
    private fun closeAd() {
        adWorker?.destroy()
        adWorker = null
        (binding as FragmentMineBinding).mineBannerContainer.hide()
    }

    /**
     * Runs on every return to the fragment; while adWorker is set, loadAd returns at once, so a
     * shown banner is not loaded again.
     */
    override fun onResume() {
        super.onResume()
        if (!SettingsStore.isRouteFlag() && !SettingsStore.isCachedFlag()) {
            loadAd()
        }
    }

    override fun initData() {
        viewModel.loadData()
        if (!SettingsStore.isRouteFlag() && !SettingsStore.isCachedFlag()) {
            loadAd()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the worker when the fragment is destroyed.
        closeAd()
    }
}
