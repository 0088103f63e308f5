package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
<<<<<<< HEAD
import android.widget.FrameLayout;
=======
import android.widget.LinearLayout;
>>>>>>> start
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;
<<<<<<< HEAD
import com.quavafen.callshow.StringDecoder;

public final class DialogNewUserPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
=======

public final class DialogNewUserPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
>>>>>>> start

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

<<<<<<< HEAD
  private DialogNewUserPermissionBinding(@NonNull FrameLayout rootView, @NonNull TextView confirmButton, @NonNull TextView cancelButton) {
=======
  private DialogNewUserPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton, @NonNull TextView cancelButton) {
>>>>>>> start
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
<<<<<<< HEAD
  public FrameLayout getRoot() {
=======
  public LinearLayout getRoot() {
>>>>>>> start
    return rootView;
  }

  @NonNull
  public static DialogNewUserPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
<<<<<<< HEAD
  public static DialogNewUserPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
=======
  public static DialogNewUserPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
>>>>>>> start
    View root = inflater.inflate(R.layout.dialog_new_user_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserPermissionBinding bind(@NonNull View rootView) {
<<<<<<< HEAD
    // Leaves the block with the id of the first view that was not found.
=======
>>>>>>> start
    int id;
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

<<<<<<< HEAD
      return new DialogNewUserPermissionBinding((FrameLayout) rootView, confirmButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
=======
      return new DialogNewUserPermissionBinding((LinearLayout) rootView, confirmButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
>>>>>>> start
  }
}
