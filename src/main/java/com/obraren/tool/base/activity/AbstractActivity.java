/*
 * Base for activities whose layout comes from a view binding made by the subclass. onCreate fixes
 * the order: ARouter fills the injected fields first, so getBinding, initView and initData can all
 * use them, and then the binding's root becomes the content view.
 */
package com.obraren.tool.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * base activity: fills its @Autowired fields, inflates its view binding, then initView and initData
 */
public abstract class AbstractActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;

    protected abstract VB getBinding(LayoutInflater inflater);

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        binding = getBinding(getLayoutInflater());
        // If getBinding returns null, no content view is set, yet initView and initData still run
        // with a null binding.
        if (binding != null) {
            setContentView(binding.getRoot());
        }
        initView();
        initData();
    }
}
