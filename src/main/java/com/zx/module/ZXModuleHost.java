package com.zx.module;

import android.content.Context;

import com.zx.module.base.Listener;
import com.zx.module.base.ZXModule;
import com.zx.module.context.ContextHolder;
import com.zx.module.exception.ZXModuleException;

/**
 * Loads a module by its class name the way a host does: create, hand over the context, set the listener, start.
 */
public final class ZXModuleHost {
    private ZXModuleHost() {
    }

    public static ZXModule load(Context context, String className, Listener listener) throws ZXModuleException {
        ZXModule module;
        try {
            module = (ZXModule) Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new ZXModuleException("cannot load module " + className, e);
        }
        module.onCreate(new ContextHolder(context.getApplicationContext()));
        module.setMessageListener(listener);
        module.start();
        return module;
    }
}
