/*
 * Holds typed references to six views of the activity_setting_success_preview layout under a
 * FrameLayout root: a name label, a loading indicator, a player container, a permission button and
 * two tip views typed only as View. inflate builds the tree from the layout and calls bind on its
 * root. bind searches each id in order and either constructs the holder or throws. The exception
 * message is a prefix from StringDecoder.decode followed by the missing id's resource name.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import callshow.common.view.LoadingView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class ActivitySettingSuccessPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView namePre;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final TextView notificationPermissionButton;

  /**
   * tipPrimary and tipSecondary are typed as View, so the lookup accepts any view class for these
   * ids, and callers get only View methods without a cast.
   */
  @NonNull
  public final View tipPrimary;

  @NonNull
  public final View tipSecondary;

  private ActivitySettingSuccessPreviewBinding(@NonNull FrameLayout rootView, @NonNull TextView namePre, @NonNull LoadingView loadingView, @NonNull FrameLayout playerContainer, @NonNull TextView notificationPermissionButton, @NonNull View tipPrimary, @NonNull View tipSecondary) {
    this.rootView = rootView;
    this.namePre = namePre;
    this.loadingView = loadingView;
    this.playerContainer = playerContainer;
    this.notificationPermissionButton = notificationPermissionButton;
    this.tipPrimary = tipPrimary;
    this.tipSecondary = tipSecondary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingSuccessPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingSuccessPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate returns the layout root itself. The optional parent is used only
    // for layout parameters and, when requested, receives the root through addView, so it must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_setting_success_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingSuccessPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.name_pre;
      TextView namePre = rootView.findViewById(id);
      if (namePre == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.notification_permission_button;
      TextView notificationPermissionButton = rootView.findViewById(id);
      if (notificationPermissionButton == null) {
        break missingId;
      }

      id = R.id.tip_primary;
      View tipPrimary = rootView.findViewById(id);
      if (tipPrimary == null) {
        break missingId;
      }

      id = R.id.tip_secondary;
      View tipSecondary = rootView.findViewById(id);
      if (tipSecondary == null) {
        break missingId;
      }

      return new ActivitySettingSuccessPreviewBinding((FrameLayout) rootView, namePre, loadingView, playerContainer, notificationPermissionButton, tipPrimary, tipSecondary);
    }
    // getResourceName returns the full package:type/entry name of the id left by the block; for
    // example, if the first lookup fails, the message names the name_pre entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
