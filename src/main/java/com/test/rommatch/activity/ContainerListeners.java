package com.test.rommatch.activity;

import android.view.View;
import android.view.ViewGroup;

import unnamed.ActionConsumer;

/** Hides the toast container while the animated guide shows. */
public final class ContainerListeners implements ActionConsumer<ViewGroup> {
    public static final ContainerListeners LISTENER = new ContainerListeners();

    @Override
    public void accept(ViewGroup container) {
        container.setVisibility(View.GONE);
    }
}
