package com.quavafen.callmodule.simple.base

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import unnamed.AdDisplayGate

abstract class SimpleActivity<T: ViewBinding>(
    @LayoutRes val layoutRes: Int
): AppCompatActivity(), CoroutineScope by AdDisplayGate.createCoroutineScope() {

    private var activityProvider: ViewModelProvider? = null
    protected fun <M: ViewModel> getActivityScopeViewModel(modelClass: Class<M>): M {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(this)
        }
        return activityProvider!!.get(modelClass)
    }

    lateinit var binding: T

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        AdDisplayGate.cancelScope(this, null, 1)
        super.onDestroy()
    }

    abstract fun initView(savedInstanceState: Bundle?)
}
