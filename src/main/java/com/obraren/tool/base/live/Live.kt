/*
 * An open MutableLiveData subclass, built empty or with a starting value.
 */
package com.obraren.tool.base.live

import androidx.lifecycle.MutableLiveData

/**
 * the app's observable value
 */
open class Live<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}
