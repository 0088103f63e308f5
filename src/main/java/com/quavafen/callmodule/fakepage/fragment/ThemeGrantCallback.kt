/*
 * Runs after a permission request is granted. If the fragment holds theme data, that theme becomes
 * the view model's current theme, a status text is set and the video download starts.
 */
package com.quavafen.callmodule.fakepage.fragment

import callshow.common.util.PermissionUtil

import com.quavafen.callshow.StringDecoder

class ThemeGrantCallback(private val activity: BaseFakeVideoDetailFragment<*>) : PermissionUtil.PermissionCallback() {
    override fun onGranted() {
        // Without theme data a grant does nothing. This check also guards the !! below.
        if(activity.themeData != null){
            activity.viewModel.currentTheme = activity.themeData!!
            activity.setStatusText(StringDecoder.decode(""))
            activity.viewModel.downloadVideoInAlbum(activity.requireActivity())
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
