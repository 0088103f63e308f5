/*
 * Base fragment for a video list that checks the video permission when its view is created and
 * again on every resume. With permission, it asks the view model to load videos, and the LiveData
 * updates go to onVideosUpdated. Without permission, it calls showFallback.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.telravik.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.data.model.VideoInfo
import com.eltaria.callmodule.fakepage.adapter.BaseFakeCustomVideoAdapter
import com.eltaria.callmodule.fakepage.vm.FakeCustomThemeViewModel

abstract class BaseFakeCustomThemeFragment<VB : ViewBinding, A : BaseFakeCustomVideoAdapter> : AbstractFragment<VB>() {
    abstract fun createAdapter(): A
    abstract fun onVideosUpdated(videos: List<VideoInfo>)
    abstract fun showFallback()
    abstract fun onReady()
    private val viewModel by viewModels<FakeCustomThemeViewModel>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        createAdapter()
        super.onViewCreated(view, savedInstanceState)

        viewModel.getVideoList().observe(viewLifecycleOwner, Observer(this::onVideosUpdated))

        // The observer is already registered at this point, so videos loaded here reach
        // onVideosUpdated.
        if (viewModel.hasVideoPermission(requireContext())) {
            viewModel.loadVideos(requireContext())
        } else {
            showFallback()
        }
    }

    /**
     * A resume only ever shows the fallback; gaining the permission does not start loadVideos from
     * here.
     */
    override fun onResume() {
        super.onResume()
        // 返回页面时若仍无权限，显示兜底界面
        if (!viewModel.hasVideoPermission(requireContext())) showFallback()
    }
}
