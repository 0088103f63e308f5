/*
 * Binds the dialog_float_permission layout, a FrameLayout whose two children are included layouts.
 * Each child is found by id and then handed to its own binding class's bind method, so this
 * binding exposes nested bindings instead of raw views. Lookups and nested binds happen in order,
 * and the first missing id ends bind with an exception naming it.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

public final class DialogFloatPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding over the view with id layout_permission, built by
   * IncludeFloatPermissionBinding.bind.
   */
  @NonNull
  public final IncludeFloatPermissionBinding layoutPermission;

  /**
   * Nested binding over the view with id layout_bottom_guide, built by
   * IncludeFloatGuideBinding.bind.
   */
  @NonNull
  public final IncludeFloatGuideBinding layoutBottomGuide;

  private DialogFloatPermissionBinding(@NonNull FrameLayout rootView, @NonNull IncludeFloatPermissionBinding layoutPermission, @NonNull IncludeFloatGuideBinding layoutBottomGuide) {
    this.rootView = rootView;
    this.layoutPermission = layoutPermission;
    this.layoutBottomGuide = layoutBottomGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFloatPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFloatPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and calls addView only when asked, so a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_float_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFloatPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_permission;
      View layoutPermissionView = rootView.findViewById(id);
      if (layoutPermissionView == null) {
        break missingId;
      }
      // This nested bind runs before layout_bottom_guide is looked up, so anything it throws
      // surfaces ahead of the check below.
      IncludeFloatPermissionBinding layoutPermission = IncludeFloatPermissionBinding.bind(layoutPermissionView);

      id = R.id.layout_bottom_guide;
      View layoutBottomGuideView = rootView.findViewById(id);
      if (layoutBottomGuideView == null) {
        break missingId;
      }
      IncludeFloatGuideBinding layoutBottomGuide = IncludeFloatGuideBinding.bind(layoutBottomGuideView);

      // The cast requires the layout root to be a FrameLayout, otherwise ClassCastException is
      // thrown.
      return new DialogFloatPermissionBinding((FrameLayout) rootView, layoutPermission, layoutBottomGuide);
    }
    // id is whichever of the two include ids was being looked up when the break ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
