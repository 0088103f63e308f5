/*
 * Binds the include_float_guide layout, whose FrameLayout root holds one ConstraintLayout found by
 * the cl_guide id. inflate creates the layout and calls bind, which either returns the binding or
 * throws when cl_guide is absent.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

public final class IncludeFloatGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clGuide;

  private IncludeFloatGuideBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clGuide) {
    this.rootView = rootView;
    this.clGuide = clGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFloatGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFloatGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for LayoutParams and attached only on request; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_float_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFloatGuideBinding bind(@NonNull View rootView) {
    // With a single lookup, the id is always cl_guide when the block is left.
    int id;
    missingId: {
      id = R.id.cl_guide;
      ConstraintLayout clGuide = rootView.findViewById(id);
      if (clGuide == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new IncludeFloatGuideBinding((FrameLayout) rootView, clGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
