/*
 * On every change, tells the fragment its video completed, then shows a long toast only when the
 * new value is true.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder

class VideoDetailObserver(val fragment: BaseFakeVideoDetailFragment<*>) : Observer<Boolean> {

    override fun onChanged(show: Boolean) {
        fragment.onVideoComplete()
        if (show) {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }
}
