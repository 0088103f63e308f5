/*
 * Binds the video player view: a FrameLayout root holding a CallTextureView and a play ImageView.
 * Both inflate overloads and direct bind calls resolve those two children once and throw a
 * NullPointerException naming the first absent one, so a returned binding has both fields set.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.ui.media.CallTextureView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class ViewVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CallTextureView videoTextureView;

  @NonNull
  public final ImageView playButton;

  private ViewVideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull CallTextureView videoTextureView, @NonNull ImageView playButton) {
    this.rootView = rootView;
    this.videoTextureView = videoTextureView;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false applies parent's LayoutParams without attaching; attachToParent
    // true then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // video_texture_view is checked before play_button, so a layout missing both reports
    // video_texture_view.
    missingId: {
      id = R.id.video_texture_view;
      // Throws ClassCastException if the view with this id is not a CallTextureView.
      CallTextureView videoTextureView = rootView.findViewById(id);
      if (videoTextureView == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout.
      return new ViewVideoPlayerBinding((FrameLayout) rootView, videoTextureView, playButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
