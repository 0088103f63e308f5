/*
 * Holds typed references to the root LinearLayout and seven children of the
 * dialog_aixuan_special_permission layout. The inflate overloads inflate the layout and then
 * delegate to bind. bind is also the entry point for a view inflated elsewhere. It finds each
 * child by id, stopping at the first one that is missing, and throws NullPointerException with
 * that id's resource name. Every field is required, so the layout must contain all seven ids with
 * matching view types.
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

public final class DialogAixuanSpecialPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView sourceKey;

  @NonNull
  public final TextView priority;

  @NonNull
  public final TextView tvSystemSetting;

  @NonNull
  public final TextView tvFlowWindow;

  private DialogAixuanSpecialPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView btnClose, @NonNull LinearLayout containerLayout, @NonNull TextView sourceKey, @NonNull TextView priority, @NonNull TextView tvSystemSetting, @NonNull TextView tvFlowWindow) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.btnClose = btnClose;
    this.containerLayout = containerLayout;
    this.sourceKey = sourceKey;
    this.priority = priority;
    this.tvSystemSetting = tvSystemSetting;
    this.tvFlowWindow = tvFlowWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAixuanSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container is available to resolve the root's layout parameters, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAixuanSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false gives the root the parent's layout parameters
    // while keeping attachment optional. A true attachToParent with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.dialog_aixuan_special_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAixuanSpecialPermissionBinding bind(@NonNull View rootView) {
    int id;
    // The search follows field order, and id always holds the last id tried, so after a break it
    // names the missing view. For example, a missing container_layout stops the search before
    // source_key is tried.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_close;
      // close_button and btn_close are two distinct required ids, both expected to be ImageViews;
      // a layout that has only one of them fails here or above.
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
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

      id = R.id.tv_system_setting;
      TextView tvSystemSetting = rootView.findViewById(id);
      if (tvSystemSetting == null) {
        break missingId;
      }

      id = R.id.tv_flow_window;
      TextView tvFlowWindow = rootView.findViewById(id);
      if (tvFlowWindow == null) {
        break missingId;
      }

      // This only runs after all seven lookups succeeded. The cast still requires the root view to
      // be a LinearLayout.
      return new DialogAixuanSpecialPermissionBinding((LinearLayout) rootView, closeButton, btnClose, containerLayout, sourceKey, priority, tvSystemSetting, tvFlowWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
