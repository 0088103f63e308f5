/*
 * Wraps the dialog_clear_callshow layout in a binding that exposes only its FrameLayout root, with
 * no child fields. Inflation goes through the two inflate overloads, which finish in bind.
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
import com.quavafen.callshow.StringDecoder;

public final class DialogClearCallshowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogClearCallshowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearCallshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearCallshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent affects only the root's layout parameters unless attachToParent is true, which
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_clear_callshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearCallshowBinding bind(@NonNull View rootView) {
    // No child ids are checked, so bind cannot fail for a missing view. It throws
    // ClassCastException only if the root is not a FrameLayout.
    return new DialogClearCallshowBinding((FrameLayout) rootView);
  }
}
