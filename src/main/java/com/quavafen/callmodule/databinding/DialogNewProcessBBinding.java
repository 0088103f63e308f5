/*
 * Wraps the dialog_new_process_b layout, a LinearLayout root with an ImageTextView named
 * action_button and a confirm TextView. Inflating builds the tree and bind looks up both children
 * in order, throwing with the resource name of the first one missing, so a returned binding always
 * has both fields set.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.ui.view.ImageTextView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class DialogNewProcessBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's ImageTextView, so the view with id action_button must be of that class for
   * the generic lookup to succeed.
   */
  @NonNull
  public final ImageTextView actionButton;

  @NonNull
  public final TextView confirmButton;

  private DialogNewProcessBBinding(@NonNull LinearLayout rootView, @NonNull ImageTextView actionButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewProcessBBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewProcessBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, so a true flag with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.dialog_new_process_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewProcessBBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // Checked first; when both children are missing, only action_button is reported.
      id = R.id.action_button;
      ImageTextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogNewProcessBBinding((LinearLayout) rootView, actionButton, confirmButton);
    }
    // The message is the decoded text followed by the missing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
