package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
<<<<<<< HEAD
import android.widget.FrameLayout;
=======
import android.widget.ImageView;
import android.widget.LinearLayout;
>>>>>>> start
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;
<<<<<<< HEAD
import com.quavafen.callshow.StringDecoder;

public final class DialogPermissionDisagreeTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnClose;
=======

public final class DialogPermissionDisagreeTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;
>>>>>>> start

  @NonNull
  public final TextView btnConfirm;

<<<<<<< HEAD
  private DialogPermissionDisagreeTipsBinding(@NonNull FrameLayout rootView, @NonNull TextView btnClose, @NonNull TextView btnConfirm) {
=======
  private DialogPermissionDisagreeTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView btnConfirm) {
>>>>>>> start
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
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
  public static DialogPermissionDisagreeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
<<<<<<< HEAD
  public static DialogPermissionDisagreeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
=======
  public static DialogPermissionDisagreeTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
>>>>>>> start
    View root = inflater.inflate(R.layout.dialog_permission_disagree_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionDisagreeTipsBinding bind(@NonNull View rootView) {
<<<<<<< HEAD
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
=======
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
>>>>>>> start
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

<<<<<<< HEAD
      return new DialogPermissionDisagreeTipsBinding((FrameLayout) rootView, btnClose, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
=======
      return new DialogPermissionDisagreeTipsBinding((LinearLayout) rootView, btnClose, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
>>>>>>> start
  }
}
