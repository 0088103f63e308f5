/*
 * Boolean callback that ignores its argument and shows an ad through adViewModel.
 */
package com.eltaria.callmodule.ui.fragment

/**
 * 显示激励视频广告
 */
class ShowRewardAdAction(private val fragment: ThemeShowFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.adViewModel.showAd(fragment.requireActivity(), 7)
    }
}
