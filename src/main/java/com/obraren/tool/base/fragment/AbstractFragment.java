/*
 * Base for fragments whose view comes from a view binding made by the subclass. onCreateView keeps
 * the binding and returns its root, and onViewCreated then runs initView and initData. Both run
 * again each time the fragment's view is recreated, such as on return from the back stack.
 */
package com.obraren.tool.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * base fragment: inflates its view binding, then initView and initData once the view exists
 */
public abstract class AbstractFragment<VB extends ViewBinding> extends Fragment {

    protected VB binding;

    protected abstract VB getBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = getBinding(inflater, container);
        // A null binding gives no view, and a fragment without a view never gets onViewCreated, so
        // initView and initData are skipped.
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }
}
