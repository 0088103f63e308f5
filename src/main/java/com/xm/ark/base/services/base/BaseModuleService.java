/*
 * Stores the Application passed to init and returns it from both getters; before init, both return
 * null.
 */
package com.xm.ark.base.services.base;

import android.app.Application;
import android.content.Context;

/**
 * 模块服务基类：保存 Application
 */
public abstract class BaseModuleService implements IModuleService {

    protected Application mApplication;

    @Override
    public void init(Application application) {
        this.mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    public Context getApplicationContext() {
        // An Application is itself a Context, so the same object is returned.
        return mApplication;
    }
}
