/*
 * Builds a binding for the dialog_duoting_special_permission layout, whose LinearLayout root must
 * contain a nested LinearLayout and five TextViews. Every path runs through bind, either from the
 * inflate overloads or from a caller holding an inflated view. bind looks up the six children one
 * by one and throws as soon as one is absent. All fields are final and required, so a layout
 * missing any of these ids cannot be bound.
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

public final class DialogDuotingSpecialPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adUnitId;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView PermissionHost;

  @NonNull
  public final TextView sourceKey;

  @NonNull
  public final TextView priority;

  @NonNull
  public final TextView confirmButton;

  private DialogDuotingSpecialPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView adUnitId, @NonNull LinearLayout containerLayout, @NonNull TextView PermissionHost, @NonNull TextView sourceKey, @NonNull TextView priority, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.adUnitId = adUnitId;
    this.containerLayout = containerLayout;
    this.PermissionHost = PermissionHost;
    this.sourceKey = sourceKey;
    this.priority = priority;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDuotingSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no container-derived layout
    // parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDuotingSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false during inflation, so the addView branch is the only attachment.
    // That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_duoting_special_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDuotingSpecialPermissionBinding bind(@NonNull View rootView) {
    int id;
    // For example, if priority is missing, the first four views were found, id holds
    // R.id.priority, and confirm_button is never searched.
    missingId: {
      id = R.id.ad_unit_id;
      TextView adUnitId = rootView.findViewById(id);
      if (adUnitId == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.permission_host;
      TextView PermissionHost = rootView.findViewById(id);
      if (PermissionHost == null) {
        break missingId;
      }

      id = R.id.source_key;
      TextView sourceKey = rootView.findViewById(id);
      if (sourceKey == null) {
        break missingId;
      }

      id = R.id.priority;
      TextView priority = rootView.findViewById(id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // All six lookups have succeeded, and the cast then requires the root to be a LinearLayout,
      // or it throws ClassCastException.
      return new DialogDuotingSpecialPermissionBinding((LinearLayout) rootView, adUnitId, containerLayout, PermissionHost, sourceKey, priority, confirmButton);
    }
    // getResourceName resolves the id left in id to its full resource name, which identifies the
    // missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
