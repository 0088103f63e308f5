/*
 * A LiveData observer that casts each value to a nullable String, so a non-String value throws
 * ClassCastException.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer

import java.util.Objects

class VirtualCallObserver(private val activity: BaseFakeVirtualCallFragment<*>) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        any as String?
        Objects.requireNonNull(activity)
    }
}
