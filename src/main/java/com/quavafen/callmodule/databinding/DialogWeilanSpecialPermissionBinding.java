/*
 * Binds the dialog_weilan_special_permission layout, a LinearLayout root with seven required
 * children (four TextViews, two ImageViews and a nested LinearLayout), to final fields. inflate
 * turns the layout resource into views and passes the root on. bind, the only creator of
 * instances, finds each child by id in declaration order. If any child is missing it throws a
 * NullPointerException naming the first missing id, so a built object never has a null field.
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

public final class DialogWeilanSpecialPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final LinearLayout llVideoRingtone;

  @NonNull
  public final TextView tvSystemSetting;

  @NonNull
  public final ImageView ivSystemSettingDone;

  @NonNull
  public final TextView tvFloatWindow;

  @NonNull
  public final ImageView ivFloatWindowDone;

  @NonNull
  public final TextView btnFinish;

  /**
   * Private; bind calls it once all seven lookups have returned views.
   */
  private DialogWeilanSpecialPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDescription, @NonNull LinearLayout llVideoRingtone, @NonNull TextView tvSystemSetting, @NonNull ImageView ivSystemSettingDone, @NonNull TextView tvFloatWindow, @NonNull ImageView ivFloatWindowDone, @NonNull TextView btnFinish) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.llVideoRingtone = llVideoRingtone;
    this.tvSystemSetting = tvSystemSetting;
    this.ivSystemSettingDone = ivSystemSettingDone;
    this.tvFloatWindow = tvFloatWindow;
    this.ivFloatWindowDone = ivFloatWindowDone;
    this.btnFinish = btnFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeilanSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeilanSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; with true it would return
    // the parent, and bind would receive the parent as its root.
    View root = inflater.inflate(R.layout.dialog_weilan_special_permission, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeilanSpecialPermissionBinding bind(@NonNull View rootView) {
    // Records the id under search. For example, if iv_system_setting_done and btn_finish are both
    // absent, the chain stops at iv_system_setting_done, so that is the id reported.
    int id;
    missingId: {
      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.ll_video_ringtone;
      LinearLayout llVideoRingtone = rootView.findViewById(id);
      if (llVideoRingtone == null) {
        break missingId;
      }

      id = R.id.tv_system_setting;
      TextView tvSystemSetting = rootView.findViewById(id);
      if (tvSystemSetting == null) {
        break missingId;
      }

      id = R.id.iv_system_setting_done;
      ImageView ivSystemSettingDone = rootView.findViewById(id);
      if (ivSystemSettingDone == null) {
        break missingId;
      }

      id = R.id.tv_float_window;
      TextView tvFloatWindow = rootView.findViewById(id);
      if (tvFloatWindow == null) {
        break missingId;
      }

      id = R.id.iv_float_window_done;
      ImageView ivFloatWindowDone = rootView.findViewById(id);
      if (ivFloatWindowDone == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      TextView btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new DialogWeilanSpecialPermissionBinding((LinearLayout) rootView, tvDescription, llVideoRingtone, tvSystemSetting, ivSystemSettingDone, tvFloatWindow, ivFloatWindowDone, btnFinish);
    }
    // getResourceName maps the int id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
