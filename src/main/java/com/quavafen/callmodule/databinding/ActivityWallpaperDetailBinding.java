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
<<<<<<< HEAD
import com.quavafen.callshow.StringDecoder;
=======
>>>>>>> start

public final class ActivityWallpaperDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
<<<<<<< HEAD
  public final LoadingView loadingView;

  @NonNull
  public final TextView btnBack;
=======
  public final ImageView ivWallpaper;

  @NonNull
  public final ImageView btnBack;
>>>>>>> start

  @NonNull
  public final TextView btnSetWallpaper;

  @NonNull
<<<<<<< HEAD
  public final ImageView ivWallpaper;

  private ActivityWallpaperDetailBinding(@NonNull FrameLayout rootView, @NonNull LoadingView loadingView, @NonNull TextView btnBack, @NonNull TextView btnSetWallpaper, @NonNull ImageView ivWallpaper) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.btnBack = btnBack;
    this.btnSetWallpaper = btnSetWallpaper;
    this.ivWallpaper = ivWallpaper;
=======
  public final LoadingView loadingView;

  private ActivityWallpaperDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivWallpaper, @NonNull ImageView btnBack, @NonNull TextView btnSetWallpaper, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.ivWallpaper = ivWallpaper;
    this.btnBack = btnBack;
    this.btnSetWallpaper = btnSetWallpaper;
    this.loadingView = loadingView;
>>>>>>> start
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
<<<<<<< HEAD
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
=======
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
>>>>>>> start
    View root = inflater.inflate(R.layout.activity_wallpaper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDetailBinding bind(@NonNull View rootView) {
<<<<<<< HEAD
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
=======
    int id;
    missingId: {
      id = R.id.iv_wallpaper;
      ImageView ivWallpaper = rootView.findViewById(id);
      if (ivWallpaper == null) {
>>>>>>> start
        break missingId;
      }

      id = R.id.btn_back;
<<<<<<< HEAD
      TextView btnBack = rootView.findViewById(id);
=======
      ImageView btnBack = rootView.findViewById(id);
>>>>>>> start
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_set_wallpaper;
      TextView btnSetWallpaper = rootView.findViewById(id);
      if (btnSetWallpaper == null) {
        break missingId;
      }

<<<<<<< HEAD
      id = R.id.iv_wallpaper;
      ImageView ivWallpaper = rootView.findViewById(id);
      if (ivWallpaper == null) {
        break missingId;
      }

      return new ActivityWallpaperDetailBinding((FrameLayout) rootView, loadingView, btnBack, btnSetWallpaper, ivWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
=======
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      return new ActivityWallpaperDetailBinding((FrameLayout) rootView, ivWallpaper, btnBack, btnSetWallpaper, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
>>>>>>> start
  }
}
