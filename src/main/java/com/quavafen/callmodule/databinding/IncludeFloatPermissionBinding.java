/*
 * Binds the include_float_permission layout: a FrameLayout root containing a ConstraintLayout
 * content area, app name and version texts, a switch image and an open button. inflate creates the
 * layout and hands the root to bind. bind looks up the five ids in order and constructs the
 * binding only when every one resolves. The fields are final, so a binding always reflects the
 * views found at bind time.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

public final class IncludeFloatPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Content container. The views below are looked up from the root, not from this container, so
   * they need not be its children.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView btnOpen;

  private IncludeFloatPermissionBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clContent, @NonNull TextView tvAppName, @NonNull TextView tvAppVersion, @NonNull ImageView ivSwitch, @NonNull TextView btnOpen) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
    this.ivSwitch = ivSwitch;
    this.btnOpen = btnOpen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFloatPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFloatPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_float_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFloatPermissionBinding bind(@NonNull View rootView) {
    // Holds the current id, so a null lookup can be reported by name after the block is left.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.btn_open;
      TextView btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views.
      return new IncludeFloatPermissionBinding((FrameLayout) rootView, clContent, tvAppName, tvAppVersion, ivSwitch, btnOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without iv_switch passes cl_content, tv_app_name and tv_app_version, then
    // throws naming iv_switch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
