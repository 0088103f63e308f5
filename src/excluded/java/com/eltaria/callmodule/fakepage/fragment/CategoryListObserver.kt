/*
 * Casts each emitted value to a list and passes it to the fragment's adapter, so a non-list value
 * throws.
 */
package com.eltaria.callmodule.fakepage.fragment

import androidx.lifecycle.Observer

class CategoryListObserver(val fragment: BaseFakeCategoryFragment) : Observer<Any> {

    override fun onChanged(it: Any) {
        val themes = it as List<*>
        fragment.adapter.setList(themes)
    }
}
