/*
 * Base activity that subclasses parameterise with a view binding type and a layout resource.
 * onCreate calls the subclass's initView right after super. A coroutine scope from AdDisplayPolicy
 * is delegated to the activity and cancelled in onDestroy.
 */
package com.eltaria.callmodule.simple.base

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import unnamed.AdDisplayPolicy

abstract class SimpleActivity<T : ViewBinding> constructor(@LayoutRes val layoutRes: Int) :
    AppCompatActivity(), CoroutineScope by AdDisplayPolicy.createScope() {

    /**
     * Created on first use and then reused.
     */
    private var activityProvider: ViewModelProvider? = null
    /**
     * Subclasses must assign this before it is read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T


    override fun onDestroy() {
        // Cancelling before super.onDestroy stops coroutines launched in this scope while the
        // activity is torn down.
        AdDisplayPolicy.cancelScope(this, null, 1)
        super.onDestroy()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView(savedInstanceState)
    }

    /**
     * ViewModels obtained here are scoped to this activity, so the same instance survives
     * configuration changes.
     */
    protected open fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(this)
        }
        return activityProvider!!.get(modelClass)
    }

    abstract fun initView(savedInstanceState: Bundle?)

}
