/*
 * Binds the dialog_beixiang_special_permission layout to an object holding its LinearLayout root
 * and three required TextViews. Callers inflate through either inflate overload, or pass an
 * existing view to bind. bind looks up the three TextViews in order and throws
 * NullPointerException naming the first absent id.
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

public final class DialogBeixiangSpecialPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSystemSetting;

  @NonNull
  public final TextView tvFlowWindow;

  @NonNull
  public final TextView tvDeny;

  private DialogBeixiangSpecialPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSystemSetting, @NonNull TextView tvFlowWindow, @NonNull TextView tvDeny) {
    this.rootView = rootView;
    this.tvSystemSetting = tvSystemSetting;
    this.tvFlowWindow = tvFlowWindow;
    this.tvDeny = tvDeny;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeixiangSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the root's layout
    // parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeixiangSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters, while adding the view waits for
    // attachToParent. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.dialog_beixiang_special_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeixiangSpecialPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first missing view. For example, without tv_flow_window, id stays at
    // R.id.tv_flow_window and tv_deny is never searched.
    missingId: {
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

      id = R.id.tv_deny;
      TextView tvDeny = rootView.findViewById(id);
      if (tvDeny == null) {
        break missingId;
      }

      return new DialogBeixiangSpecialPermissionBinding((LinearLayout) rootView, tvSystemSetting, tvFlowWindow, tvDeny);
    }
    // getResourceName converts the numeric id held after the break into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
