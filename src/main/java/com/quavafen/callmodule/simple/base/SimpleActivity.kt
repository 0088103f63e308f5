/*
 * Base activity that builds its view binding by reflection, sets it as content, then calls
 * initView. It is also a CoroutineScope delegated to AdDisplayGate.createCoroutineScope(), which
 * onDestroy hands to AdDisplayGate.cancelScope before normal teardown. Subclasses must give a
 * concrete ViewBinding type argument.
 */
package com.quavafen.callmodule.simple.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import unnamed.AdDisplayGate

abstract class SimpleActivity<T: ViewBinding>(
    @LayoutRes val layoutRes: Int
): AppCompatActivity(), CoroutineScope by AdDisplayGate.createCoroutineScope() {

    private var activityProvider: ViewModelProvider? = null
    /**
     * The provider is created on first call and kept, so the same class returns the same ViewModel
     * instance for this activity.
     */
    protected fun <M: ViewModel> getActivityScopeViewModel(modelClass: Class<M>): M {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(this)
        }
        return activityProvider!!.get(modelClass)
    }

    /**
     * Assigned in onCreate before initView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and initView, which both read it.
        binding = inflateBinding()
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        AdDisplayGate.cancelScope(this, null, 1)
        super.onDestroy()
    }

    abstract fun initView(savedInstanceState: Bundle?)

    // 按子类声明的 ViewBinding 类型，用 layoutRes 对应的绑定类填充布局
    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(): T {
        var type: Type? = javaClass.genericSuperclass
        // Climbs the superclass chain until it reaches SimpleActivity<…>, so subclasses of
        // MainTabActivity still resolve to ActivityMainTabBinding.
        while (type !is ParameterizedType || (type.rawType as Class<*>) != SimpleActivity::class.java) {
            type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
        }
        // The first type argument must be a concrete class; a type variable here fails the cast
        // with ClassCastException.
        val bindingClass = type.actualTypeArguments[0] as Class<T>
        // Invokes the binding's static inflate(LayoutInflater, ViewGroup, boolean) with no parent
        // and attach false.
        return bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, layoutInflater, null, false) as T
    }
}
