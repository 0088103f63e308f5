/*
 * Builds a typed handle over the wallpaper detail layout, holding its root FrameLayout and four
 * required child views. Both inflate overloads end in bind. You can also call bind directly on a
 * view that is already inflated. bind looks up every child by id under the root. It constructs the
 * binding only when all four are found, and otherwise throws with the resource name of the first
 * missing one. The fields keep references to the views in the tree, so changes made through them
 * show on screen.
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
import callshow.common.view.LoadingView;
import com.quavafen.callmodule.R;

public final class ActivityWallpaperDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSetWallpaper;

  @NonNull
  public final LoadingView loadingView;

  private ActivityWallpaperDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivWallpaper, @NonNull ImageView btnBack, @NonNull TextView btnSetWallpaper, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.ivWallpaper = ivWallpaper;
    this.btnBack = btnBack;
    this.btnSetWallpaper = btnSetWallpaper;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but with attach set to false, so the parent can shape
    // the root's layout parameters. Actual attachment is left to the attachToParent flag below.
    // When that flag is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_wallpaper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing view skips the rest. For example, if
    // btn_back is absent, id keeps R.id.btn_back, and btn_set_wallpaper and loading_view are never
    // searched.
    missingId: {
      id = R.id.iv_wallpaper;
      // findViewById is generic, so a view that has this id but is not an ImageView fails with
      // ClassCastException on assignment, not with the missing-id exception.
      ImageView ivWallpaper = rootView.findViewById(id);
      if (ivWallpaper == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_set_wallpaper;
      TextView btnSetWallpaper = rootView.findViewById(id);
      if (btnSetWallpaper == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout; any other root type throws ClassCastException here.
      return new ActivityWallpaperDetailBinding((FrameLayout) rootView, ivWallpaper, btnBack, btnSetWallpaper, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
