/*
 * Holds typed references for layout_contact_setting: a LinearLayout root, settingRl kept as a
 * plain View, a background image and two TextView buttons for ring and theme settings. The inflate
 * overloads create the view tree and pass its root to bind, which checks four ids in turn and
 * builds the binding only when all four are found.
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
import com.quavafen.callshow.StringDecoder;

public final class LayoutContactSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View settingRl;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView btnRingSetting;

  @NonNull
  public final TextView btnThemeSetting;

  private LayoutContactSettingBinding(@NonNull LinearLayout rootView, @NonNull View settingRl, @NonNull ImageView ivBg, @NonNull TextView btnRingSetting, @NonNull TextView btnThemeSetting) {
    this.rootView = rootView;
    this.settingRl = settingRl;
    this.ivBg = ivBg;
    this.btnRingSetting = btnRingSetting;
    this.btnThemeSetting = btnThemeSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the caller adds the root itself; true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_contact_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // The four lookups stop at the first absent id: if btn_ring_setting and btn_theme_setting are
    // both absent, only btn_ring_setting is reported.
    missingId: {
      id = R.id.setting_rl;
      View settingRl = rootView.findViewById(id);
      if (settingRl == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.btn_ring_setting;
      TextView btnRingSetting = rootView.findViewById(id);
      if (btnRingSetting == null) {
        break missingId;
      }

      id = R.id.btn_theme_setting;
      TextView btnThemeSetting = rootView.findViewById(id);
      if (btnThemeSetting == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a different root throws ClassCastException.
      return new LayoutContactSettingBinding((LinearLayout) rootView, settingRl, ivBg, btnRingSetting, btnThemeSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its package:type/name form for the message.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
