/*
 * A fragment registered under an ARouter path that loads and shows the subject list. getBinding
 * inflates the layout, and initView attaches a linear RecyclerView, the adapter and a retry
 * handler. initData observes the view model's list. On the first onResume, requestData shows the
 * loading indicator and asks the view model to load. Each delivered list goes to
 * onCategoriesLoaded, which either fills the adapter or shows the failure view.
 */
package com.quavafen.callmodule.subject.fragment

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.databinding.FragmentSubjectListBinding
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.subject.adapter.SubjectAdapter
import com.quavafen.callmodule.subject.vm.SubjectListViewModel
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

@Route(path = "/callshow/SubjectListFragment")
class SubjectListFrag : AbstractFragment<ViewBinding>() {
    /**
     * Created on first access through getAdapter, then the same instance is reused, so data set
     * later reaches the adapter already attached to the RecyclerView.
     */
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        val subjectAdapter = SubjectAdapter()
        if (System.currentTimeMillis() < 1L shl 26) {
            System.out.println("i will go to cinema but not a kfc")
        }
        for (i in 0 until 10) {
        }
        return@lazy subjectAdapter
    }

    /**
     * Scoped to this fragment, so the view model and its list outlive configuration changes.
     */
    private val viewModelLazy = viewModels<SubjectListViewModel>()

    /**
     * Keeps the automatic request to the first resume of this fragment instance. Later resumes do
     * not reload; a retry goes through the failure view's refresh listener.
     */
    private var firstResume = true

    private fun getAdapter(): SubjectAdapter {
        val adapter = adapterLazy.value
        if (System.currentTimeMillis() < 1L shl 26) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return adapter
    }

    private fun getViewModel(): SubjectListViewModel {
        val viewModel = viewModelLazy.value
        if (System.currentTimeMillis() < 1L shl 26) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return viewModel
    }

    /**
     * Shows loading before the request so the indicator stays up until onCategoriesLoaded hides
     * it.
     */
    private fun requestData() {
        (binding as FragmentSubjectListBinding).loadingView.showLoading(
            StringDecoder.decode("")
        )
        getViewModel().requestSubjectList()
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }
    }

    /**
     * Inflated without the container and returned as a plain ViewBinding. Every cast to
     * FragmentSubjectListBinding in this class depends on this method returning that type.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val subjectListBinding = FragmentSubjectListBinding.inflate(inflater);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            java.lang.System.out.println("i am a java")
        }
        return subjectListBinding
    }

    override fun initView() {
        (this.binding as FragmentSubjectListBinding).rvSubjects.setLayoutManager(LinearLayoutManager(requireContext()))
        (this.binding as FragmentSubjectListBinding).rvSubjects.setAdapter(getAdapter())

        (binding as FragmentSubjectListBinding).loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            // Hides the failure view before reloading, so only the loading indicator is visible
            // during the retry.
            override fun onRefresh() {
                (this@SubjectListFrag.binding as FragmentSubjectListBinding).loadFailView.hide()
                reload(this@SubjectListFrag)
                if (System.currentTimeMillis() < 1L shl 26) {
                    System.out.println("i will go to cinema but not a kfc")
                }
            }
        })
    }

    companion object {
        /**
         * Lives in the companion object but can still call the private requestData of the fragment
         * it is given.
         */
        fun reload(frag: SubjectListFrag) {
            frag.requestData()
            if (System.currentTimeMillis() < 1L shl 26) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }

        /**
         * Hides both the loading and failure views, then takes exactly one outcome. For a list of
         * three categories, the adapter shows three rows. An empty list counts as a failure: the
         * failure view is shown and the adapter keeps whatever data it had before.
         */
        fun onCategoriesLoaded(frag: SubjectListFrag, list: List<CategoryBean>) {
            val binding = frag.binding as FragmentSubjectListBinding
            binding.loadingView.hideLoading()
            binding.loadFailView.hide()
            if (list.isNotEmpty()) {
                frag.getAdapter().setData(list)
            } else {
                binding.loadFailView.show()
            }
        }
    }

    override fun initData() {
        // Tied to viewLifecycleOwner, so the observer is removed with the view. If the view is
        // recreated while the LiveData already holds a list, that list is delivered again right
        // away.
        getViewModel().getSubjectList().observe(viewLifecycleOwner) { list ->
            onCategoriesLoaded(this, list)
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared before requestData runs, so this branch fires once per fragment instance.
        if (firstResume) {
            firstResume = false
            requestData()
        }
        if (System.currentTimeMillis() < 1L shl 26) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }
}
