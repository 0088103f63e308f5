package com.quavafen.callshow.application

import android.app.Application

/**
 * appliction 代理
 */
abstract class ApplicationDelegate(protected val application: Application)
