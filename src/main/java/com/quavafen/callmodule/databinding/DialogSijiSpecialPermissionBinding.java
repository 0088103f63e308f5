/*
 * Binds the dialog_siji_special_permission layout, a LinearLayout root with one nested
 * LinearLayout and three TextViews, to public final fields. Callers either inflate, which creates
 * the views and then binds, or call bind on an existing root. bind is the single producer of
 * instances, so all four child fields are non-null once an object exists.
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

public final class DialogSijiSpecialPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVideoRingtone;

  @NonNull
  public final TextView tvSystemSetting;

  @NonNull
  public final TextView tvFloatWindow;

  @NonNull
  public final TextView btnFinish;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private DialogSijiSpecialPermissionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llVideoRingtone, @NonNull TextView tvSystemSetting, @NonNull TextView tvFloatWindow, @NonNull TextView btnFinish) {
    this.rootView = rootView;
    this.llVideoRingtone = llVideoRingtone;
    this.tvSystemSetting = tvSystemSetting;
    this.tvFloatWindow = tvFloatWindow;
    this.btnFinish = btnFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSijiSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the new root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSijiSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false gives the root the parent's layout params but still
    // returns the root, which bind needs.
    View root = inflater.inflate(R.layout.dialog_siji_special_permission, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSijiSpecialPermissionBinding bind(@NonNull View rootView) {
    // Keeps the id currently searched; a break leaves it at the first missing view. For example,
    // ll_video_ringtone present and tv_system_setting absent leaves R.id.tv_system_setting.
    int id;
    missingId: {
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

      id = R.id.tv_float_window;
      TextView tvFloatWindow = rootView.findViewById(id);
      if (tvFloatWindow == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      TextView btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DialogSijiSpecialPermissionBinding((LinearLayout) rootView, llVideoRingtone, tvSystemSetting, tvFloatWindow, btnFinish);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
