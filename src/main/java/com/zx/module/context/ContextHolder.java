package com.zx.module.context;

/**
 * What the host hands a module when creating it: the host's context.
 */
public class ContextHolder {
    private final Object context;

    public ContextHolder(Object context) {
        this.context = context;
    }

    public Object getContext() {
        return context;
    }
}
