/*
 * Supplies a ViewModelStore on demand: each invoke calls ownerProducer again and returns that
 * owner's current store.
 */
package com.eltaria.callmodule.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * viewModels 使用的 ViewModelStore 提供者
 */
class ThemeShowViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
