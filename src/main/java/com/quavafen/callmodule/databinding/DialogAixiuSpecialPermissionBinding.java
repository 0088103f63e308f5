/*
 * Wraps the dialog_aixiu_special_permission layout, whose root is a LinearLayout, in one object
 * exposing seven child views as public final fields. The inflate overloads and direct callers all
 * reach bind. bind resolves each child by id beneath the root and either builds the binding or
 * throws, naming the first id it could not find. The constructor only stores the references it is
 * given, so the fields point at the live views in the tree.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

public final class DialogAixiuSpecialPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView context;

  @NonNull
  public final LinearLayout sourceKey;

  @NonNull
  public final TextView PermissionHost;

  @NonNull
  public final ImageView priority;

  @NonNull
  public final TextView adUnitId;

  @NonNull
  public final ImageView accessibilityIcon;

  private DialogAixiuSpecialPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView context, @NonNull LinearLayout sourceKey, @NonNull TextView PermissionHost, @NonNull ImageView priority, @NonNull TextView adUnitId, @NonNull ImageView accessibilityIcon) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.context = context;
    this.sourceKey = sourceKey;
    this.PermissionHost = PermissionHost;
    this.priority = priority;
    this.adUnitId = adUnitId;
    this.accessibilityIcon = accessibilityIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAixiuSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to derive the root's layout parameters
    // from, and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAixiuSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the parent supply layout parameters
    // without adding the view yet. addView then runs only on request, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_aixiu_special_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAixiuSpecialPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in constructor order, and the first null ends the block. For example, if
    // permission_host is missing, close_button, context and source_key were already found, id
    // holds R.id.permission_host, and priority through accessibility_icon are not looked up.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.context;
      TextView context = rootView.findViewById(id);
      if (context == null) {
        break missingId;
      }

      id = R.id.source_key;
      LinearLayout sourceKey = rootView.findViewById(id);
      if (sourceKey == null) {
        break missingId;
      }

      id = R.id.permission_host;
      TextView PermissionHost = rootView.findViewById(id);
      if (PermissionHost == null) {
        break missingId;
      }

      id = R.id.priority;
      ImageView priority = rootView.findViewById(id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.ad_unit_id;
      TextView adUnitId = rootView.findViewById(id);
      if (adUnitId == null) {
        break missingId;
      }

      id = R.id.accessibility_icon;
      ImageView accessibilityIcon = rootView.findViewById(id);
      if (accessibilityIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type throws
      // ClassCastException even when all seven children exist.
      return new DialogAixiuSpecialPermissionBinding((LinearLayout) rootView, closeButton, context, sourceKey, PermissionHost, priority, adUnitId, accessibilityIcon);
    }
    // getResourceName turns the failing int id into its full resource name, so the exception names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
