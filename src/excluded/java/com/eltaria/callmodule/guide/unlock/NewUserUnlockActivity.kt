/*
 * Shows a full-screen unlock page that runs a countdown through NewUserUnlockViewModel and closes
 * once the view model reports that the ad flow has ended. initData subscribes to rewardUnlocked
 * first and then starts the countdown. Each tick rewrites the countdown text, and the end of the
 * countdown hides that layout. The two buttons either load the ad at once or only stop the
 * countdown. Back presses are swallowed, so the page closes only through UnlockFinishAction.
 */
package com.eltaria.callmodule.guide.unlock

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.LogUtil
import com.eltaria.base.ext.hide
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityNewUserUnlockBinding
import com.eltaria.callmodule.guide.GuideConfig
import com.eltaria.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.EventTracker

/**
 * 新用户解锁页。
 * 倒计时结束后由 [NewUserUnlockViewModel] 加载并展示广告，用户可点击按钮停止倒计时。
 */
@Route(path = "/guide/NewUserUnlockActivity")
class NewUserUnlockActivity : AbstractActivity<ActivityNewUserUnlockBinding>(), View.OnClickListener {

    private val viewModel by viewModels<NewUserUnlockViewModel>()

    override fun getBinding(inflater: LayoutInflater) = ActivityNewUserUnlockBinding.inflate(inflater)

    override fun initView() {
        EventTracker.trackPageShow(StringDecoder.decode(""))
        GuideConfig.setEnabled(false)
        window.decorView.setPadding(0, 0, 0, 0)
        // A width and height of -1 equal MATCH_PARENT, so with the zero padding above, the window
        // fills the screen.
        window.attributes.apply { width = -1; height = -1 }
        binding.tvCountDown.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
    }

    override fun initData() {
        viewModel.adLoading.observe(this) { }
        // MutableLiveData starts at false and delivers that value on subscription, so only a later
        // true runs UnlockFinishAction and closes the page.
        viewModel.rewardUnlocked.observe(this) { unlocked ->
            if (unlocked) UnlockFinishAction(this).invoke()
        }
        // The view model starts its ad load right after calling onFinish, so the loading view's
        // new text is on screen while the ad loads.
        viewModel.startCountDown(
            onTick = { remaining ->
                LogUtil.log("${StringDecoder.decode("")}$remaining")
                binding.tvCountDown.text = "${StringDecoder.decode("")}$remaining${StringDecoder.decode("")}"
            },
            onFinish = {
                binding.layoutCountDown.hide()
                binding.loadingView.setText(StringDecoder.decode(""))
                LogUtil.log(StringDecoder.decode(""))
            },
        )
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.tv_count_down -> {
                    EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                    // loadRewardAd also marks the countdown finished and cancels its job, so
                    // tapping before zero stops further ticks.
                    viewModel.loadRewardAd()
                }

                R.id.tv_cancel -> {
                    EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                    // No ad load starts here, so rewardUnlocked can become true only after a later
                    // loadRewardAd call.
                    viewModel.stopCountDown()
                }
            }
        }
        // This runs for every click, including a null view and ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    // 拦截返回键
    @Suppress("MissingSuperCall")
    override fun onBackPressed() {}

    companion object {
        const val DEFAULT_CODE = 0
    }
}
