/*
 * Binds the back-press flow ad layout. inflate loads it with no parent, looks up the FrameLayout
 * with id fl_container, and wraps the root and that container, which getRoot and flContainer
 * expose.
 */
package com.quavafen.callshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.awkwar.donat.R;
import com.quavafen.callshow.StringDecoder;

public final class ActivityBackPressFlowAdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    private final FrameLayout rootView;

    private ActivityBackPressFlowAdBinding(@NonNull FrameLayout rootView2, @NonNull FrameLayout flContainer2) {
        this.rootView = rootView2;
        this.flContainer = flContainer2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityBackPressFlowAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller must add getRoot() to a
        // hierarchy or set it as content.
        View root = inflater.inflate(R.layout.wdoa, null, false);
        FrameLayout flContainer2 = (FrameLayout) root.findViewById(R.id.fl_container);
        if (flContainer2 != null) {
            return new ActivityBackPressFlowAdBinding((FrameLayout) root, flContainer2);
        }
        // A missing container fails fast, with the id's resource name appended to the message.
        throw new NullPointerException(StringDecoder.decode("").concat(root.getResources().getResourceName(R.id.fl_container)));
    }
}
