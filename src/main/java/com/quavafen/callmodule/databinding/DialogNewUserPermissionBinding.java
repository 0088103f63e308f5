/*
 * Binds the dialog_new_user_permission layout: a LinearLayout root with a confirm TextView and a
 * cancel TextView. Inflating builds the tree and bind looks up confirm_button and then
 * cancel_button, throwing with the resource name of the first one absent, so a returned binding
 * always has both buttons set.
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
import com.quavafen.callmodule.R;

public final class DialogNewUserPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  private DialogNewUserPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from XML have nothing to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView runs only when attachToParent is true and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_new_user_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserPermissionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    // If confirm_button is found but cancel_button is not, the block exits with id equal to
    // R.id.cancel_button.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new DialogNewUserPermissionBinding((LinearLayout) rootView, confirmButton, cancelButton);
    }
    // Prefix and full resource name are joined to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
