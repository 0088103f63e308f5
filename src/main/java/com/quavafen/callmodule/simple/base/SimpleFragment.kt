/*
 * A base fragment that inflates a ViewBinding through the subclass's initBinding, calls initView
 * once the view exists, and turns resume, hidden and user-visible-hint changes into one
 * visible/invisible flag. Those lifecycle overrides all lead into determineFragmentVisible or
 * determineFragmentInvisible. These fire lazyLoad on the first visible transition, call
 * doFragmentVisible or doFragmentHide on each transition, and pass the change down to
 * SimpleFragment children. A child can only become visible while its SimpleFragment parent reports
 * itself visible. Each lifecycle change is also reported to FragmentTrackHelper.
 */
package com.quavafen.callmodule.simple.base

import android.os.Build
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

import unnamed.AdDisplayGate

/**
 * CoroutineScope members are delegated to the scope returned by
 * AdDisplayGate.createCoroutineScope() for this instance, and onDestroy hands this fragment to
 * AdDisplayGate.cancelScope.
 */
abstract class SimpleFragment<V : ViewBinding> : Fragment(), CoroutineScope by AdDisplayGate.createCoroutineScope() {

    /**
     * These are built on first use rather than at construction, because requireActivity() throws
     * until the fragment is attached.
     */
    private lateinit var fragmentProvider: ViewModelProvider
    private lateinit var activityProvider: ViewModelProvider

    /**
     * initBinding must assign this, since onCreateView reads binding.root straight after and an
     * unset value throws UninitializedPropertyAccessException.
     */
    lateinit var binding: V

    /**
     * Set on a visible transition and cleared on the next invisible one, so repeated lifecycle
     * calls do not repeat the hooks.
     */
    private var mIsFragmentVisible = false
    /**
     * Cleared on the first visible transition, so lazyLoad runs at most once per instance.
     */
    private var mIsFragmentVisibleFirst: Boolean = true

    /**
     * Return the fragment scope ViewModel
     */
    protected open fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T {
        if (!this::fragmentProvider.isInitialized) {
            fragmentProvider = ViewModelProvider(this)
        }
        // Asking twice for the same class returns the same ViewModel held by this fragment's
        // store.
        return fragmentProvider[modelClass]
    }

    /**
     * Return the Activity scope ViewModel
     */
    protected open fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        if (!this::activityProvider.isInitialized) {
            activityProvider = ViewModelProvider(requireActivity())
        }
        return activityProvider[modelClass]
    }

    /**
     * if you are using data binding ,you need override it
     */
    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)

    /**
     * init all view elements
     */
    abstract fun initView()

    /**
     * lazy load method
     */
    open fun lazyLoad() {}

    /**
     * Whether visible to the user
     */
    open fun isVisibleToUser(): Boolean {
        return mIsFragmentVisible
    }

    open fun onVisible() {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    open fun onVisibleFirst() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    open fun doFragmentVisible() {}

    open fun onVisibleExceptFirst() {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    open fun onInvisible() {
        for (i in 0 until 10) {
        }
    }

    open fun doFragmentHide() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initBinding(inflater, container)
        return binding.root
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun determineChildFragmentInvisible() {
        // Only SimpleFragment children are notified, and other fragment types in the list are
        // skipped.
        for (fragment in childFragmentManager.fragments) {
            if (fragment is SimpleFragment<*>) {
                fragment.determineFragmentInvisible()
            }
        }
    }

    private fun determineChildFragmentVisible() {
        for (fragment in childFragmentManager.fragments) {
            if (fragment is SimpleFragment<*>) {
                fragment.determineFragmentVisible()
            }
        }
    }

    private fun determineFragmentVisible() {
        // 和父 Fragment 联动
        if (parentFragment != null && parentFragment is SimpleFragment<*>) {
            // A parent that is not visible blocks this fragment, which becomes visible later when
            // the parent's own visible transition walks its children.
            if (!(parentFragment as SimpleFragment<*>).isVisibleToUser()) {
                return
            }
        }
        // All conditions must hold; for example, a resumed, shown fragment whose hint is false
        // stays invisible, and the last check turns repeat calls into no-ops.
        if (isResumed && !isHidden && userVisibleHint && !mIsFragmentVisible) {
            mIsFragmentVisible = true
            if (mIsFragmentVisibleFirst) {
                mIsFragmentVisibleFirst = false
                // On the first transition lazyLoad runs before doFragmentVisible, and children are
                // updated only after the flag is set, because they check this fragment's
                // isVisibleToUser.
                lazyLoad()
            }
            doFragmentVisible()
            determineChildFragmentVisible()
        }
    }

    private fun determineFragmentInvisible() {
        // Unlike the visible path, there is no parent check, so hiding always cascades down to any
        // visible children.
        if (mIsFragmentVisible) {
            mIsFragmentVisible = false
            doFragmentHide()
            determineChildFragmentInvisible()
        }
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
    override fun onResume() {
        super.onResume()
        determineFragmentVisible()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        determineFragmentInvisible()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onDestroy() {
        // The cancel call comes before super.onDestroy().
        AdDisplayGate.cancelScope(this, null, 1)
        super.onDestroy()
    }

    fun isBindingInitialised() : Boolean {
        // Lets callers check whether binding is set before touching it, such as code that may run
        // before onCreateView.
        return this::binding.isInitialized
    }
}
