package com.eltaria.callshow.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.awkwar.donat.R;
import com.eltaria.callmodule.ui.view.LoadFailView;
import com.eltaria.callshow.StringDecoder;
import com.eltaria.callshow.view.MainTabView;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final LoadFailView mainLayoutFail;
    @NonNull
    public final MainTabView mainLayoutTabView;
    @NonNull
    public final ViewPager2 mainLayoutVp;
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView2, @NonNull ConstraintLayout constraintLayout, @NonNull LoadFailView mainLayoutFail2, @NonNull MainTabView mainLayoutTabView2, @NonNull ViewPager2 mainLayoutVp2) {
        this.rootView = rootView2;
        this.mainLayoutFail = mainLayoutFail2;
        this.mainLayoutTabView = mainLayoutTabView2;
        this.mainLayoutVp = mainLayoutVp2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.vpps, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) root;
        int i = R.id.main_layout_fail;
        LoadFailView mainLayoutFail2 = (LoadFailView) root.findViewById(R.id.main_layout_fail);
        if (mainLayoutFail2 != null) {
            i = R.id.main_layout_tab_view;
            MainTabView mainLayoutTabView2 = (MainTabView) root.findViewById(R.id.main_layout_tab_view);
            if (mainLayoutTabView2 != null) {
                i = R.id.main_layout_vp;
                ViewPager2 mainLayoutVp2 = (ViewPager2) root.findViewById(R.id.main_layout_vp);
                if (mainLayoutVp2 != null) {
                    return new ActivityMainBinding((ConstraintLayout) root, constraintLayout, mainLayoutFail2, mainLayoutTabView2, mainLayoutVp2);
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("").concat(root.getResources().getResourceName(i)));
    }
}
