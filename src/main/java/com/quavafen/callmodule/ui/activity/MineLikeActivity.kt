/*
 * Shows the user's liked themes in a three-column grid with 12dp spacing, with an empty view shown
 * when there are none. initView(Bundle) inflates and sets the binding, then the private initView
 * sets up the status bar, page tracking, grid and adapter. Each onResume reloads the list from
 * ThemeDao on the IO dispatcher, then switches to Main to set the empty view and pass the list to
 * the adapter.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.EventTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.telravik.toolmodularui.decoration.GridSpaceItemDecoration
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityMineLikeBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.MineLikeAdapter
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.UiHelper

@Route(path = "/callshow/CollectActivity")
class MineLikeActivity : SimpleActivity<ActivityMineLikeBinding>(R.layout.activity_mine_like),
    View.OnClickListener {
    private lateinit var mThemeList: List<ThemeData>
    private lateinit var mAdapter: MineLikeAdapter

    /** *初始化view和event */
    override fun initView(savedInstanceState: Bundle?) {
        // Binding must be set before the private initView runs, because that method reads
        // binding.recyclerView.
        binding = ActivityMineLikeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            onBackPressed()
        }
    }

    /**
     * Reloading on every resume means likes changed on other screens show up when returning here.
     */
    override fun onResume() {
        super.onResume()
        launch(Dispatchers.IO) {
            getData()
        }
    }

    private fun initView() {
        UiHelper.setStatusBarMode(this, true)
        EventTracker.instance.trackPage(StringDecoder.decode(""), this)
        // A span count of 3 puts three themes in each row.
        val gridLayoutManager = GridLayoutManager(this, 3)
        mAdapter = MineLikeAdapter(this)
        binding.recyclerView.layoutManager = gridLayoutManager
        val builder = GridSpaceItemDecoration.Builder(this)
        builder.setSpacing(SizeUtils.dp2px(12f))
        binding.recyclerView.addItemDecoration(builder.build())
        binding.recyclerView.adapter = mAdapter
    }

    private suspend fun getData() {
        // If onChanged later reports zero items, the empty view is shown; this observer only ever
        // sets it VISIBLE, never GONE.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                if (mAdapter.itemCount <= 0) {
                    binding.emptyView.visibility = View.VISIBLE
                }
            }
        })
        mThemeList = ThemeDao.getLikeThemeList()
        // The list is read on IO, but view visibility and adapter data are changed on the main
        // thread.
        withContext(Dispatchers.Main) {
            if (mThemeList.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
            }
            mAdapter.setData(mThemeList)
        }
    }
}
