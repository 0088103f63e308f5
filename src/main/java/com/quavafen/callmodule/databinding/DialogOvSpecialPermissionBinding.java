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

public final class DialogOvSpecialPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout rather than a Button; its title, description and the two images below are found
   * from the root, not from this view.
   */
  @NonNull
  public final LinearLayout btnSystemSetting;

  @NonNull
  public final TextView systemSettingTitle;

  @NonNull
  public final TextView systemSettingDesc;

  /**
   * Paired with ivSystemSettingDone; both are bound unconditionally, and this class sets no
   * visibility on either.
   */
  @NonNull
  public final ImageView ivSystemSettingTodo;

  @NonNull
  public final ImageView ivSystemSettingDone;

  /**
   * Second group, mirroring the system-setting fields above with the flow_window ids.
   */
  @NonNull
  public final LinearLayout btnFlowWindow;

  @NonNull
  public final TextView flowWindowTitle;

  @NonNull
  public final TextView flowWindowDesc;

  /**
   * Paired with ivFlowWindowDone the same way as the system-setting images.
   */
  @NonNull
  public final ImageView ivFlowWindowTodo;

  @NonNull
  public final ImageView ivFlowWindowDone;

  /**
   * A TextView, unlike the two LinearLayout buttons above.
   */
  @NonNull
  public final TextView btnCancel;

  /**
   * Parameter order matches the lookup order in bind, so a new child has to be added in the same
   * position in the fields, this signature and the call in bind.
   */
  private DialogOvSpecialPermissionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnSystemSetting, @NonNull TextView systemSettingTitle, @NonNull TextView systemSettingDesc, @NonNull ImageView ivSystemSettingTodo, @NonNull ImageView ivSystemSettingDone, @NonNull LinearLayout btnFlowWindow, @NonNull TextView flowWindowTitle, @NonNull TextView flowWindowDesc, @NonNull ImageView ivFlowWindowTodo, @NonNull ImageView ivFlowWindowDone, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.btnSystemSetting = btnSystemSetting;
    this.systemSettingTitle = systemSettingTitle;
    this.systemSettingDesc = systemSettingDesc;
    this.ivSystemSettingTodo = ivSystemSettingTodo;
    this.ivSystemSettingDone = ivSystemSettingDone;
    this.btnFlowWindow = btnFlowWindow;
    this.flowWindowTitle = flowWindowTitle;
    this.flowWindowDesc = flowWindowDesc;
    this.ivFlowWindowTodo = ivFlowWindowTodo;
    this.ivFlowWindowDone = ivFlowWindowDone;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOvSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached root from a null parent does not get its XML layout_ attributes applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOvSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves attaching to the addView call below, which needs a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.dialog_ov_special_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOvSpecialPermissionBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it identifies the view that failed.
    int id;
    // Lookups run in field order; for example, if the first five are found but btn_flow_window is
    // not, the break leaves with id equal to R.id.btn_flow_window and the last five are never
    // searched for.
    missingId: {
      id = R.id.btn_system_setting;
      LinearLayout btnSystemSetting = rootView.findViewById(id);
      if (btnSystemSetting == null) {
        break missingId;
      }

      id = R.id.system_setting_title;
      TextView systemSettingTitle = rootView.findViewById(id);
      if (systemSettingTitle == null) {
        break missingId;
      }

      id = R.id.system_setting_desc;
      TextView systemSettingDesc = rootView.findViewById(id);
      if (systemSettingDesc == null) {
        break missingId;
      }

      id = R.id.iv_system_setting_todo;
      ImageView ivSystemSettingTodo = rootView.findViewById(id);
      if (ivSystemSettingTodo == null) {
        break missingId;
      }

      id = R.id.iv_system_setting_done;
      ImageView ivSystemSettingDone = rootView.findViewById(id);
      if (ivSystemSettingDone == null) {
        break missingId;
      }

      // Start of the flow-window group; each of its five lookups can fail only after the whole
      // system-setting group was found.
      id = R.id.btn_flow_window;
      LinearLayout btnFlowWindow = rootView.findViewById(id);
      if (btnFlowWindow == null) {
        break missingId;
      }

      id = R.id.flow_window_title;
      TextView flowWindowTitle = rootView.findViewById(id);
      if (flowWindowTitle == null) {
        break missingId;
      }

      id = R.id.flow_window_desc;
      TextView flowWindowDesc = rootView.findViewById(id);
      if (flowWindowDesc == null) {
        break missingId;
      }

      id = R.id.iv_flow_window_todo;
      ImageView ivFlowWindowTodo = rootView.findViewById(id);
      if (ivFlowWindowTodo == null) {
        break missingId;
      }

      id = R.id.iv_flow_window_done;
      ImageView ivFlowWindowDone = rootView.findViewById(id);
      if (ivFlowWindowDone == null) {
        break missingId;
      }

      // The last required child; reaching the return below means all eleven lookups succeeded.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogOvSpecialPermissionBinding((LinearLayout) rootView, btnSystemSetting, systemSettingTitle, systemSettingDesc, ivSystemSettingTodo, ivSystemSettingDone, btnFlowWindow, flowWindowTitle, flowWindowDesc, ivFlowWindowTodo, ivFlowWindowDone, btnCancel);
    }
    // The prefix is joined to the full resource name of the single id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
