/*
 * Base fragment that tracks real user visibility and pushes changes down to nested
 * SimpleFragments. Visibility signals come from ViewPager's setUserVisibleHint, show and hide, and
 * resume and pause. Each signal goes to determineFragmentVisible or determineFragmentInvisible,
 * which flip mIsFragmentVisible only when it changes, so the hooks fire once per transition.
 * lazyLoad runs only on the first transition to visible. Lifecycle events are also reported to
 * Sensors Data, and the delegated coroutine scope is cancelled in onDestroy.
 */
package com.eltaria.callmodule.simple.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import kotlinx.coroutines.CoroutineScope
import unnamed.AdDisplayPolicy

/**
 * 兼容ViewPager和Fragment嵌套Fragment的处理，ViewPager子Fragment可以正确分发ui生命周期
 */
abstract class SimpleFragment<V : ViewBinding> : Fragment(), CoroutineScope by AdDisplayPolicy.createScope() {

    /**
     * Both providers are created lazily by the getters below: one is scoped to the host activity,
     * the other to this fragment.
     */
    private var activityProvider: ViewModelProvider? = null
    private var fragmentProvider: ViewModelProvider? = null
    /**
     * initBinding must assign this, because onCreateView reads its root right after.
     */
    lateinit var binding: V

    /**
     * 是否是首次可见
     */
    private var mIsFragmentVisibleFirst = true

    /**
     * 是否可见
     */
    private var mIsFragmentVisible = false

    /**
     * Lets callers check the binding before touching it, for example after the view is gone or
     * before onCreateView.
     */
    fun isBindingInitialised() = this::binding.isInitialized

    override fun onDestroy() {
        AdDisplayPolicy.cancelScope(this, null, 1)
        super.onDestroy()
    }

    /**
     * 懒加载
     */
    open fun lazyLoad() {
    }

    open fun onVisible() {
    }

    open fun onInvisible() {
    }

    open fun onVisibleFirst() {

    }

    open fun onVisibleExceptFirst() {

    }

    /**
     * 是否可见
     */
    open fun isVisibleToUser(): Boolean {
        return mIsFragmentVisible
    }

    /**
     * Runs on each transition to visible, after lazyLoad on the first one.
     */
    open fun doFragmentVisible() {

    }

    open fun doFragmentHide() {

    }

    /**
     * 判断子Fragment是否可见
     */
    private fun determineChildFragmentVisible() {
        // Only SimpleFragment children are updated; other fragment types are skipped.
        for (fragment in childFragmentManager.fragments) {
            if (fragment is SimpleFragment<*>) {
                fragment.determineFragmentVisible()
            }
        }
    }

    /**
     * 判断子Fragment是否不可见
     */
    private fun determineChildFragmentInvisible() {
        for (fragment in childFragmentManager.fragments) {
            if (fragment is SimpleFragment<*>) {
                fragment.determineFragmentInvisible()
            }
        }
    }

    /**
     * 判断fragment是否可见
     */
    private fun determineFragmentVisible() {
        val parentFragment = parentFragment
        // 当前Fragment可见, 对应子Fragment可能也是可见的, 所以递归给下级
        if (parentFragment is SimpleFragment<*>) {
            // A child stays invisible while its SimpleFragment parent is. When the parent turns
            // visible, it re-evaluates its children itself.
            if (!parentFragment.isVisibleToUser()) {
                // 父Fragment不可见, 所以当前Fragment也是不可见的
                return
            }
        }
        // 判断其他状态下是否可见
        if (this.isResumed && !this.isHidden && this.userVisibleHint) {
            // The guard turns repeated signals into no-ops, such as onResume after
            // setUserVisibleHint(true).
            if (!mIsFragmentVisible) {
                mIsFragmentVisible = true
                if (mIsFragmentVisibleFirst) {
                    mIsFragmentVisibleFirst = false
                    lazyLoad()
                }
                doFragmentVisible()
                // Children are evaluated after this fragment's flag is set, so their parent check
                // passes.
                determineChildFragmentVisible()
            }
        }
    }

    /**
     * 判断fragment是否可见
     */
    private fun determineFragmentInvisible() {
        // An already invisible fragment does nothing, so doFragmentHide never fires twice in a
        // row.
        if (mIsFragmentVisible) {
            mIsFragmentVisible = false
            doFragmentHide()
            determineChildFragmentInvisible()
        }
    }

    /**
     * resume的时候未初始化调用懒加载,其他状态调用对应方法
     * 如果已经初始化需要在setUserVisibleHint的时候下发生命周期, 其他逻辑在其对应的声明周期中调用
     *
     * 此方法是重点
     */
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            determineFragmentVisible()
        } else {
            determineFragmentInvisible()
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        // Pausing always counts as hidden, whatever the hint or hidden state.
        determineFragmentInvisible()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        determineFragmentVisible()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            determineFragmentInvisible()
        } else {
            determineFragmentVisible()
        }
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    protected open fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        if (activityProvider == null) {
            // requireActivity throws if the fragment is not attached. The ViewModels are shared
            // with the activity and its other fragments.
            activityProvider = ViewModelProvider(requireActivity())
        }
        return activityProvider!!.get(modelClass)
    }

    protected open fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T {
        if (fragmentProvider == null) {
            fragmentProvider = ViewModelProvider(this)
        }
        return fragmentProvider!!.get(modelClass)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Subclasses must assign binding here; otherwise reading root throws.
        initBinding(inflater, container)
        return binding.root
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before onResume, so views exist before the first visibility check calls
        // lazyLoad.
        initView()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)
    abstract fun initView()
}
