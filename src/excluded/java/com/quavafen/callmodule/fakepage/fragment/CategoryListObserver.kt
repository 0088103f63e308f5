/*
 * Passes each category list this observer receives straight to the fragment's adapter as a
 * successful load.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer

class CategoryListObserver(val fragment: BaseFakeCategoryFragment) : Observer<List<FakeCategory>> {

    override fun onChanged(list: List<FakeCategory>) {
        fragment.adapter.onLoadSuccess(list)
    }
}
