/*
 * Binds the dialog_xingguang_special_permission layout to public final fields. Its LinearLayout
 * root holds a TextView, a nested LinearLayout, two TextView and ImageView pairs and a final
 * TextView. Callers either inflate, which creates the view tree and then binds it, or bind a root
 * they already have. bind walks the seven ids in declaration order and constructs the object only
 * when every one resolves. Otherwise it throws a NullPointerException carrying the resource name
 * of the first missing id.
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

public final class DialogXingguangSpecialPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout layoutVideoRingtone;

  @NonNull
  public final TextView tvSystemSetting;

  @NonNull
  public final ImageView ivSystemSettingGranted;

  @NonNull
  public final TextView tvFlowWindow;

  @NonNull
  public final ImageView ivFlowWindowGranted;

  @NonNull
  public final TextView btnDone;

  /**
   * Only bind invokes this constructor, after all seven views were found.
   */
  private DialogXingguangSpecialPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout layoutVideoRingtone, @NonNull TextView tvSystemSetting, @NonNull ImageView ivSystemSettingGranted, @NonNull TextView tvFlowWindow, @NonNull ImageView ivFlowWindowGranted, @NonNull TextView btnDone) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.layoutVideoRingtone = layoutVideoRingtone;
    this.tvSystemSetting = tvSystemSetting;
    this.ivSystemSettingGranted = ivSystemSettingGranted;
    this.tvFlowWindow = tvFlowWindow;
    this.ivFlowWindowGranted = ivFlowWindowGranted;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogXingguangSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller receives a free-standing root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogXingguangSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params, while attach false keeps the returned view
    // the layout root; a true value would make the inflater return the parent instead.
    View root = inflater.inflate(R.layout.dialog_xingguang_special_permission, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogXingguangSpecialPermissionBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the error names the first gap. For example, with tv_title
    // found and layout_video_ringtone absent, id stays R.id.layout_video_ringtone and the later
    // ids are never looked up.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.layout_video_ringtone;
      LinearLayout layoutVideoRingtone = rootView.findViewById(id);
      if (layoutVideoRingtone == null) {
        break missingId;
      }

      id = R.id.tv_system_setting;
      TextView tvSystemSetting = rootView.findViewById(id);
      if (tvSystemSetting == null) {
        break missingId;
      }

      id = R.id.iv_system_setting_granted;
      ImageView ivSystemSettingGranted = rootView.findViewById(id);
      if (ivSystemSettingGranted == null) {
        break missingId;
      }

      id = R.id.tv_flow_window;
      TextView tvFlowWindow = rootView.findViewById(id);
      if (tvFlowWindow == null) {
        break missingId;
      }

      id = R.id.iv_flow_window_granted;
      ImageView ivFlowWindowGranted = rootView.findViewById(id);
      if (ivFlowWindowGranted == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new DialogXingguangSpecialPermissionBinding((LinearLayout) rootView, tvTitle, layoutVideoRingtone, tvSystemSetting, ivSystemSettingGranted, tvFlowWindow, ivFlowWindowGranted, btnDone);
    }
    // Turns the int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
