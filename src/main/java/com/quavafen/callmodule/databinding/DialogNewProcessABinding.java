/*
 * Binds the dialog_new_process_a layout, a ConstraintLayout root holding a view with id
 * badge_view, a GuideShadeView and a FrameLayout named process_container. The inflate overloads
 * create the tree and hand its root to bind, which fetches the three children in that order. The
 * first id not found ends bind with a NullPointerException carrying its resource name, so every
 * field of a returned binding is non-null.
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
import com.quavafen.callmodule.ui.view.GuideShadeView;
import com.quavafen.callshow.StringDecoder;

public final class DialogNewProcessABinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class with id badge_view in the layout satisfies this
   * lookup.
   */
  @NonNull
  public final View badgeView;

  /**
   * Typed as the app's GuideShadeView, so the view with that id must be of that class for the
   * generic lookup to succeed.
   */
  @NonNull
  public final GuideShadeView guideShadeView;

  @NonNull
  public final FrameLayout processContainer;

  private DialogNewProcessABinding(@NonNull ConstraintLayout rootView, @NonNull View badgeView, @NonNull GuideShadeView guideShadeView, @NonNull FrameLayout processContainer) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.guideShadeView = guideShadeView;
    this.processContainer = processContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewProcessABinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false produces a detached root whose XML layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewProcessABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; addView below attaches only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_process_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewProcessABinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.badge_view;
      View badgeView = rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      // Reached only after badge_view was found, so if this lookup fails the message names
      // guide_shade_view.
      id = R.id.guide_shade_view;
      GuideShadeView guideShadeView = rootView.findViewById(id);
      if (guideShadeView == null) {
        break missingId;
      }

      id = R.id.process_container;
      FrameLayout processContainer = rootView.findViewById(id);
      if (processContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogNewProcessABinding((ConstraintLayout) rootView, badgeView, guideShadeView, processContainer);
    }
    // id holds the first of the three ids that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
