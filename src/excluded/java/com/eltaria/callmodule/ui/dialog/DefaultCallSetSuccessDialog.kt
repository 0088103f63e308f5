/*
 * Shows a success dialog with a Lottie animation and a countdown label, and closes itself
 * automatically; the close button can close it sooner. The countdown subscription is held in
 * compositeDisposable, which dismiss clears and disposes so that no tick updates the view after
 * the dialog is gone.
 */
package com.eltaria.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity

import com.eltaria.callmodule.databinding.DialogDefaultCallSetSuccessBinding
import com.eltaria.callshow.StringDecoder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class DefaultCallSetSuccessDialog : BindingDialog<DialogDefaultCallSetSuccessBinding> {

    val activity: Activity
    private val compositeDisposable = CompositeDisposable()

    constructor(activity: Activity) : super(activity) {
        this.activity = activity
    }


    private fun startAnim() {
        binding.lottieAnim.setImageAssetsFolder(StringDecoder.decode(""))
        binding.lottieAnim.setAnimation(StringDecoder.decode(""))
        binding.lottieAnim.playAnimation()
    }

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
        //倒计时自动消失
        compositeDisposable.add(
            Observable.intervalRange(0, 4, 4, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // intervalRange emits 0 to 3 on the main thread, the first value after 4
                    // seconds and the rest one per second; the label shows 4 minus the value, so 4
                    // and then 3.
                    binding.tvCountdown.text =
                        "${(4 - it.toInt())}" + StringDecoder.decode("")
                    // Value 1 arrives about 5 seconds after initView and dismisses the dialog;
                    // dismiss disposes the subscription, so values 2 and 3 never arrive.
                    if (it.toInt() == 1) {
                        dismiss()
                    }

                })
    }
}
