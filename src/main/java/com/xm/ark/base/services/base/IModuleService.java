/*
 * Module service that is set up with the Application through init.
 */
package com.xm.ark.base.services.base;

import android.app.Application;

/**
 * 模块服务
 */
public interface IModuleService {

    void init(Application application);
}
