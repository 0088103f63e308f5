/*
 * Shows the subject list inside a fragment reached through its route path. initView attaches the
 * adapter and a retry handler, and initData observes the view model's list. The first onResume
 * calls loadData, which shows the loading view and asks the view model to load. Each emitted list
 * hides both the loading and failure views, then either fills the adapter or shows the failure
 * view. Tapping refresh hides the failure view and loads again.
 */
package com.eltaria.callmodule.subject.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.databinding.FragmentSubjectListBinding
import com.eltaria.callmodule.subject.adapter.SubjectAdapter
import com.eltaria.callmodule.subject.vm.SubjectListViewModel
import com.eltaria.callmodule.ui.view.LoadFailView
import com.eltaria.callshow.StringDecoder
import kotlin.LazyThreadSafetyMode

@Route(path = "/callshow/SubjectListFragment")
class SubjectListFrag : AbstractFragment() {

    private val viewModel by viewModels<SubjectListViewModel>()
    /**
     * NONE skips locking, which fits because the adapter is only reached from fragment callbacks
     * on the main thread.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { SubjectAdapter() }
    /**
     * Ensures only the first resume starts a load. Returning to the fragment later keeps the list
     * already shown instead of requesting it again.
     */
    private var firstLoad = true

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return FragmentSubjectListBinding.inflate(inflater)
    }

    override fun initData() {
        viewModel.getSubjectList().observe(viewLifecycleOwner) { list ->
            (binding as FragmentSubjectListBinding).loadingView.hide()
            (binding as FragmentSubjectListBinding).loadFailView.hide()
            // An empty list is handled as a failure: the old adapter rows stay, and the failure
            // view is shown over them.
            if (list.isNotEmpty()) {
                adapter.setData(list)
            } else {
                (binding as FragmentSubjectListBinding).loadFailView.show()
            }

        }
    }

    override fun initView() {
        (binding as FragmentSubjectListBinding).contentList.layoutManager = LinearLayoutManager(requireContext())
        (binding as FragmentSubjectListBinding).contentList.adapter = adapter


        (binding as FragmentSubjectListBinding).loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                (binding as FragmentSubjectListBinding).loadFailView.hide()
                loadData()
            }
        })
    }

    private fun loadData() {
        (binding as FragmentSubjectListBinding).loadingView.show(StringDecoder.decode(""))
        viewModel.loadSubjectList()
    }

    /**
     * The load starts here rather than in initView, so the request is made once the fragment is
     * resumed.
     */
    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            firstLoad = false
            loadData()
        }
    }
}
