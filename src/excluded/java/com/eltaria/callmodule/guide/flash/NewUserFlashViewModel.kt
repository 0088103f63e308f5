/*
 * Runs a new-user guide screen that chains a reward video ad into a permission request and reports
 * the outcome through LiveData. loadRewardAd builds and loads the reward ad. Whether that ad
 * closes or fails, showPermissionDialog adds a PermissionTipsDialog and requests the permission
 * list built in init. onPermissionResult then dismisses the dialog, records tracking and stored
 * flags when everything was granted, and posts true or false. The listeners of the interstitial
 * and exit ads end in finishActivity, which saves the rewarded flag to GuideConfig, and onCleared
 * destroys every ad worker held in the fields.
 */
package com.eltaria.callmodule.guide.flash

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import callshow.common.util.BrandUtil
import callshow.common.util.ext.addArgs
import callshow.common.util.videoringtone.VideoRingtoneHelper
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.SpUtil
import com.eltaria.callmodule.guide.GuideConfig
import com.eltaria.callmodule.ui.permission.PermissionTipsDialog
import com.eltaria.callshow.StringDecoder
import com.permissionx.guolindev.oOoo0O
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdDisplayPolicy
import unnamed.AdWorkerFactory
import unnamed.AdWorkerUtils
import unnamed.EventTracker
import unnamed.SpHelper
import unnamed.UiHelper

class NewUserFlashViewModel(application: Application) : AndroidViewModel(application) {

    private var bannerAd: AdWorker? = null
    private var rewardAd: AdWorker? = null
    private var interstitialAd: AdWorker? = null
    private var exitAd: AdWorker? = null
    /**
     * Read when the reward ad is shown and saved by finishActivity; inside this class it changes
     * only through setRewarded.
     */
    private var rewarded = false

    private val permissionResult = MutableLiveData<Boolean>()

    /**
     * Read-only view returned by getPermissionResult, so observers can watch the result but cannot
     * post to it.
     */
    private val permissionResultLive = permissionResult as LiveData<Boolean>

    /**
     * Fixed once in init; every showPermissionDialog call requests this same list.
     */
    private val permissions: List<String>

    init {
        val list = mutableListOf(StringDecoder.decode(""))
        // This entry is added only on API 26 (Android O) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            list.add(StringDecoder.decode(""))
        }
        when {
            // On Huawei, a brand accepted by checkBrand, or Xiaomi, the two extra entries are
            // added only when VideoRingtoneHelper reports it is not enabled; on any other device
            // they are always added. For example, an API 26 Xiaomi device with it enabled requests
            // 2 entries, while an API 25 device of another brand requests 3.
            RomUtils.isHuawei() || BrandUtil.checkBrand.isSupported() || RomUtils.isXiaomi() -> {
                if (!VideoRingtoneHelper.isEnabled(getApplication())) {
                    list.addAll(
                        arrayListOf(
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                }
            }
            else -> {
                list.addAll(
                    arrayListOf(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                )
            }
        }
        permissions = list
    }

    /**
     * Created in onAdShowed, dismissed and cleared in onAdClosed, and dropped in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    private var tipView: RewardVideoAdTipView? = null

    /**
     * 加载激励广告
     */
    fun loadRewardAd(activity: FragmentActivity) {
        // The flag is written before the ad worker exists, so it is set even when no ad ever
        // loads.
        GuideConfig.config.apply {
            SpUtil.putBoolean(StringDecoder.decode(""), true)
        }
        rewardAd = AdWorkerFactory.createRewardVideo(
            getApplication(),
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : SimpleAdListener() {
                override fun onAdClosed() {
                    tipView?.dismiss()
                    tipView = null
                    showPermissionDialog(activity)
                }

                // A failed ad still leads to the permission dialog, so the permission step does
                // not wait on a successful ad.
                override fun onAdFailed(msg: String?) {
                    showPermissionDialog(activity)
                }

                override fun onAdLoaded() {
                    rewardAd?.apply {
                        // Shows the ad only when AdDisplayPolicy allows it and the activity is
                        // neither finishing nor destroyed.
                        if (AdDisplayPolicy.canShow() && !activity.isFinishing && !activity.isDestroyed) {
                            show(activity)
                        }
                    }
                }

                override fun onAdShowed() {
                    // Branches on the rewarded value at show time: when it is set, a stored flag
                    // is written; when it is not, the show time is recorded instead.
                    if (isRewarded()) {
                        GuideConfig.config.apply {
                            SpUtil.putBoolean(StringDecoder.decode(""), true)
                        }
                    } else {
                        GuideConfig.config.setLastShowTime(System.currentTimeMillis())
                    }
                    tipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                    tipView?.show(StringDecoder.decode(""), true)
                }

            }
        )
        // load is called only when AdWorkerUtils.canLoad accepts this worker.
        rewardAd?.let { adWorker ->
            if (AdWorkerUtils.canLoad("", adWorker)) {
                adWorker.load()
            }
        }
    }

    /**
     * 加载退出插屏广告
     */
    fun loadExitAd(activity: FragmentActivity) {
        // Each of the four listener callbacks calls finishActivity, so a close, a load failure, or
        // either kind of show failure all end the screen.
        exitAd = AdWorkerFactory.createInterstitial(activity, StringDecoder.decode(""), object :
            AdWorkerFactory.Listener {
            override fun onAdClosed() {
                finishActivity(activity)
            }

            override fun onAdFailed(msg: String?) {
                finishActivity(activity)
            }

            override fun onAdShowFailed() {
                finishActivity(activity)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                finishActivity(activity)
            }

        })
    }

    /**
     * 加载插屏广告
     */
    fun loadInterstitialAd(activity: FragmentActivity) {
        interstitialAd = AdWorkerFactory.createInterstitial(activity, StringDecoder.decode(""), object :
            AdWorkerFactory.Listener {
            override fun onAdClosed() {
                finishActivity(activity)
            }

            override fun onAdFailed(msg: String?) {
                finishActivity(activity)
            }

            override fun onAdShowFailed() {
                finishActivity(activity)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                finishActivity(activity)
            }

        })
    }

    /**
     * rewarded is written to GuideConfig before finish, so the value outlives this ViewModel.
     */
    fun finishActivity(activity: FragmentActivity) {
        GuideConfig.config.setRewarded(rewarded)
        activity.finish()
    }

    fun isRewarded(): Boolean {
        return rewarded
    }

    fun setRewarded(rewarded: Boolean) {
        this.rewarded = rewarded
    }

    /**
     * 加载Banner广告
     */
    fun loadBannerAd(container: ViewGroup) {
        // Kept in bannerAd so that onCleared can destroy it.
        this.bannerAd = AdWorkerFactory.createBanner(getApplication(), StringDecoder.decode(""), container,
            null, 8)
    }

    fun getPermissionResult(): LiveData<Boolean> {
        return permissionResultLive
    }

    private fun onPermissionResult(allGranted: Boolean, grantedList: List<*>, deniedList: List<*>) {
        // dismissAllowingStateLoss does not throw if the result arrives after the activity has
        // saved its state.
        permissionDialog?.dismissAllowingStateLoss()
        if (allGranted) {
            EventTracker.track(StringDecoder.decode(""),
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to StringDecoder.decode(""))
            SpHelper.putInt(StringDecoder.decode(""), 8)
            EventBus.post(StringDecoder.decode(""), "")
            UiHelper.setBoolean(StringDecoder.decode(""), true)
            // postValue hands the value to the main thread; if it is called again before dispatch,
            // observers see only the last value.
            permissionResult.postValue(true)
        } else {
            EventTracker.track(StringDecoder.decode(""),
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to StringDecoder.decode(""))
            permissionResult.postValue(false)
        }
    }

    private var permissionDialog: PermissionTipsDialog? = null

    fun showPermissionDialog(activity: FragmentActivity) {
        val dialog = PermissionTipsDialog()
        dialog.addArgs(StringDecoder.decode("") to StringDecoder.decode(""))
        // commitNowAllowingStateLoss attaches the dialog synchronously before the permission
        // request starts, and does not throw after state has been saved.
        activity.supportFragmentManager.beginTransaction()
            .apply {
                add(dialog, PermissionTipsDialog::class.java.simpleName)
                commitNowAllowingStateLoss()
            }
        // Stored so that onPermissionResult can dismiss it; calling this method again overwrites
        // the reference to the earlier dialog.
        permissionDialog = dialog

        EventTracker.track(StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""))
        // The permission list goes through the oOoo0O calls, and the callback passes allGranted,
        // grantedList and deniedList unchanged to onPermissionResult.
        oOoo0O(activity).oOoo0O(permissions).oOooooOo { allGranted, grantedList, deniedList ->
            onPermissionResult(allGranted, grantedList, deniedList)
        }
    }

    /**
     * tipView is only cleared here, not dismissed; each ad worker that was created is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        tipView = null
        interstitialAd?.destroy()
        bannerAd?.destroy()
        rewardAd?.destroy()
        exitAd?.destroy()
    }
}
