/*
 * Binds the main layout's three required children, a load-fail view, a tab view and a ViewPager2,
 * to final fields. inflate looks them up in order and builds the binding only when all three are
 * found; otherwise it throws, naming the first missing id.
 */
package com.quavafen.callshow.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.awkwar.donat.R;
import com.quavafen.callmodule.ui.view.LoadFailView;
import com.quavafen.callshow.StringDecoder;
import com.quavafen.callshow.view.MainTabView;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final LoadFailView loadFailView;
    @NonNull
    public final MainTabView mainTabView;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The second ConstraintLayout argument is the same root object and is not stored.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView2, @NonNull ConstraintLayout constraintLayout, @NonNull LoadFailView loadFailView2, @NonNull MainTabView mainTabView2, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView2;
        this.loadFailView = loadFailView2;
        this.mainTabView = mainTabView2;
        this.viewPager = viewPager2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.vpps, null, false);
        // The root is cast directly, so the layout's top element must be a ConstraintLayout, or a
        // ClassCastException follows.
        ConstraintLayout constraintLayout = (ConstraintLayout) root;
        // i is updated before each lookup, so on failure it holds the id that was not found; e.g.
        // if main_tab_view is absent, the message names main_tab_view.
        int i = R.id.load_fail_view;
        LoadFailView loadFailView2 = (LoadFailView) root.findViewById(R.id.load_fail_view);
        if (loadFailView2 != null) {
            i = R.id.main_tab_view;
            MainTabView mainTabView2 = (MainTabView) root.findViewById(R.id.main_tab_view);
            if (mainTabView2 != null) {
                i = R.id.view_pager;
                ViewPager2 viewPager2 = (ViewPager2) root.findViewById(R.id.view_pager);
                if (viewPager2 != null) {
                    return new ActivityMainBinding((ConstraintLayout) root, constraintLayout, loadFailView2, mainTabView2, viewPager2);
                }
            }
        }
        // Reached when any of the three lookups returns null.
        throw new NullPointerException(StringDecoder.decode("").concat(root.getResources().getResourceName(i)));
    }
}
