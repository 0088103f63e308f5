/*
 * Shows a full-screen new-user unlock page driven by a countdown in NewUserUnlockViewModel.
 * initView sizes the window and routes both buttons to onClick. initData registers observers for
 * ad loading and reward state, then starts the countdown: each tick rewrites the label, and the
 * finish hides the ad container. Tapping the label requests the unlock ad, and tapping cancel
 * stops the countdown.
 */
package com.quavafen.callmodule.guide.unlock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.base.ext.hide
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityNewUserUnlockBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.EventTracker2

/**
 * 新用户解锁页
 */
@Route(path = "/guide/NewUserUnlockActivity")
class NewUserUnlockActivity : AbstractActivity<ActivityNewUserUnlockBinding>(), View.OnClickListener {

    private val viewModel: NewUserUnlockViewModel by viewModels()

    override fun getBinding(inflater: LayoutInflater): ActivityNewUserUnlockBinding {
        return ActivityNewUserUnlockBinding.inflate(inflater)
    }

    override fun initView() {
        EventTracker2.trackPageShow(StringDecoder.decode(""))
        // Turned off each time the page is initialised, before any button can be tapped.
        GuideManager.prefs.setNotifyEnabled(false)
        binding.run {
            // Zero decor padding plus MATCH_PARENT width and height let the page cover the whole
            // window.
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Both buttons share this activity as their listener, and onClick tells them apart by
            // view id.
            tvCountDown.setOnClickListener(this@NewUserUnlockActivity)
            tvCancel.setOnClickListener(this@NewUserUnlockActivity)
        }
    }

    override fun initData() {
        viewModel.run {
            // Observers are tied to this activity's lifecycle and are registered before the
            // countdown starts.
            adLoading.observe(this@NewUserUnlockActivity, UnlockObserver)
            rewardGranted.observe(this@NewUserUnlockActivity, UnlockDialogObserver(this@NewUserUnlockActivity))
            startCountDown(
                onTick = { countDown ->
                    binding.tvCountDown.text =
                        StringDecoder.decode("") + countDown + StringDecoder.decode("")
                },
                onFinish = {
                    binding.run {
                        adContainer.hide()
                        rewardTipView.setTitle(StringDecoder.decode(""))
                    }
                })
        }
    }

    override fun onBackPressed() {
        // 禁止回退
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.tv_count_down -> {
                EventTracker2.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                viewModel.loadUnlockAd()
            }
            R.id.tv_cancel -> {
                EventTracker2.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                viewModel.cancelCountDown()
            }
        }
    }

    companion object {
        const val DEFAULT_COUNT = 0
    }
}
