package com.quavafen.base.ext

import android.app.Application

/**
 * the app's base application
 */
open class AppEx : Application()
