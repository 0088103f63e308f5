/*
 * Shows a default-call success dialog with a Lottie animation and a countdown label driven by an
 * RxJava interval. The dialog closes from the close button or from the countdown. The interval
 * subscription is held in a CompositeDisposable so that dismiss can stop it.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.quavafen.callmodule.databinding.DialogDefaultCallSetSuccessBinding
import com.quavafen.callshow.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * DESC: 默认来电秀 设置成功 的弹窗
 * 1. 使用 RxJava 的 Disposable 实现定时器
 */
class DefaultCallSetSuccessDialog(val activity: Activity) :
    BindingDialog<DialogDefaultCallSetSuccessBinding>(activity) {

    // 组合订阅
    private val compositeDisposable = CompositeDisposable()

    private fun startAnim() {
        binding.lottieView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.lottieView.setAnimation(StringDecoder.decode(""))
        binding.lottieView.playAnimation()
    }


    /**
     * Clearing disposes the interval so no further tick touches the view. The dispose that follows
     * also makes the container dispose anything added to it later.
     */
    override fun dismiss() {
        super.dismiss()
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }

    override fun initBinding() {
        binding = DialogDefaultCallSetSuccessBinding.inflate(layoutInflater)
    }

    @SuppressLint("", "CheckResult")
    override fun initView() {
        startAnim()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // The third argument is an initial delay of 4 s. The range emits 0 to 3, and ticks move to
        // the main thread before they write to the view.
        compositeDisposable.add(Observable.intervalRange(
            //0代表从0开始计时
            0L,
            4L,
            4L,
            //每隔1s发射一次数据
            1L,
            TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The label shows 4 minus the tick. Tick 0, arriving after 4 s, shows 4. Tick 1, a
                // second later, shows 3 and dismisses, which disposes the subscription so that
                // ticks 2 and 3 never arrive.
                binding.tvCountdown.text = (4 - it.toInt()).toString() + StringDecoder.decode("")
                if (it.toInt() == 1) {
                    dismiss()
                }
            })
    }
}
