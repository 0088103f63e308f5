/*
 * Binds the six views of the fragment_fake_web_theme_detail layout to public final fields. inflate
 * creates the layout under an optional parent and hands the root to bind. bind resolves each id in
 * declaration order and either returns a complete binding or throws on the first id with no
 * matching view. btnLoading and btnSetting are app-specific view classes whose behaviour lives
 * outside this binding.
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
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.ui.view.CallShowSettingAnimView;
import callshow.common.view.LoadingView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class FragmentFakeWebThemeDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final ImageView ivTheme;

  @NonNull
  public final LoadingView btnLoading;

  @NonNull
  public final CallShowSettingAnimView btnSetting;

  @NonNull
  public final TextView btnBack;

  private FragmentFakeWebThemeDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover, @NonNull FrameLayout flVideoContainer, @NonNull ImageView ivTheme, @NonNull LoadingView btnLoading, @NonNull CallShowSettingAnimView btnSetting, @NonNull TextView btnBack) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.flVideoContainer = flVideoContainer;
    this.ivTheme = ivTheme;
    this.btnLoading = btnLoading;
    this.btnSetting = btnSetting;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeWebThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeWebThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach order as the other bindings: the root is built with parent's
    // LayoutParams and added only when asked, so the returned binding wraps the layout root.
    View root = inflater.inflate(R.layout.fragment_fake_web_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeWebThemeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.fl_video_container;
      FrameLayout flVideoContainer = rootView.findViewById(id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      ImageView ivTheme = rootView.findViewById(id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.btn_loading;
      LoadingView btnLoading = rootView.findViewById(id);
      if (btnLoading == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      CallShowSettingAnimView btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new FragmentFakeWebThemeDetailBinding((FrameLayout) rootView, ivCover, flVideoContainer, ivTheme, btnLoading, btnSetting, btnBack);
    }
    // getResourceName turns the saved id into its full package:type/entry name. For example, when
    // only btn_back is missing, the exception message ends with btn_back's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
