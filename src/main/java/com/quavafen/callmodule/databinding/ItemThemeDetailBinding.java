/*
 * Binds the item_theme_detail layout, exposing twenty-three views under a FrameLayout root. They
 * include top and bottom bars, a cover image, title and subtitle texts, a like count and like
 * animation, a guide view with text and icon, a banner container, a loading view and several
 * buttons. inflate builds the layout and passes its root to bind, which checks the ids in the
 * order the fields are declared and constructs the binding only when all are present. The first
 * missing id ends binding with a NullPointerException naming it, so callers never see a binding
 * with a null field.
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
import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class ItemThemeDetailBinding implements ViewBinding {
  /**
   * FrameLayout root returned by getRoot; every public view is a descendant of it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View, as are bottomBar, guideView, indicatorView, hideView and topBar, so
   * callers get only View methods on them without a cast.
   */
  @NonNull
  public final View swipeHint;

  @NonNull
  public final ImageView coverImage;

  /**
   * Like most buttons here, a TextView used as a button; callers set any click handling.
   */
  @NonNull
  public final TextView previewButton;

  @NonNull
  public final TextView backButton;

  /**
   * An ImageView, while the other buttons here are TextViews, so icon changes go through the
   * ImageView API.
   */
  @NonNull
  public final ImageView muteButton;

  @NonNull
  public final TextView pauseButton;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final View guideView;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final ImageView guideIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final TextView likeCountText;

  /**
   * A FrameLayout that bind only locates; bind adds nothing to it.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View hideView;

  /**
   * Lottie view from the Lottie library; it plays whatever animation is set on it.
   */
  @NonNull
  public final LottieAnimationView likeAnimView;

  @NonNull
  public final View topBar;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView exitButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * App-specific LoadingView; bind checks only that it exists.
   */
  @NonNull
  public final LoadingView loadingView;

  private ItemThemeDetailBinding(@NonNull FrameLayout rootView, @NonNull View swipeHint, @NonNull ImageView coverImage, @NonNull TextView previewButton, @NonNull TextView backButton, @NonNull ImageView muteButton, @NonNull TextView pauseButton, @NonNull View bottomBar, @NonNull View guideView, @NonNull TextView guideText, @NonNull ImageView guideIcon, @NonNull TextView subtitleText, @NonNull View indicatorView, @NonNull TextView likeCountText, @NonNull FrameLayout bannerContainer, @NonNull TextView titleText, @NonNull View hideView, @NonNull LottieAnimationView likeAnimView, @NonNull View topBar, @NonNull TextView shareButton, @NonNull TextView exitButton, @NonNull TextView cancelButton, @NonNull TextView confirmButton, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.swipeHint = swipeHint;
    this.coverImage = coverImage;
    this.previewButton = previewButton;
    this.backButton = backButton;
    this.muteButton = muteButton;
    this.pauseButton = pauseButton;
    this.bottomBar = bottomBar;
    this.guideView = guideView;
    this.guideText = guideText;
    this.guideIcon = guideIcon;
    this.subtitleText = subtitleText;
    this.indicatorView = indicatorView;
    this.likeCountText = likeCountText;
    this.bannerContainer = bannerContainer;
    this.titleText = titleText;
    this.hideView = hideView;
    this.likeAnimView = likeAnimView;
    this.topBar = topBar;
    this.shareButton = shareButton;
    this.exitButton = exitButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_* attributes get no parent LayoutParams. Use the
    // three-argument overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the returned root as the layout root. With attachToParent
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // First of twenty-three lookups. findViewById searches the root and its descendants, so the
      // views may sit at any depth.
      id = R.id.swipe_hint;
      View swipeHint = rootView.findViewById(id);
      if (swipeHint == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.preview_button;
      TextView previewButton = rootView.findViewById(id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.mute_button;
      ImageView muteButton = rootView.findViewById(id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.pause_button;
      TextView pauseButton = rootView.findViewById(id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.guide_view;
      View guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.guide_text;
      TextView guideText = rootView.findViewById(id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.guide_icon;
      ImageView guideIcon = rootView.findViewById(id);
      if (guideIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // Twelfth lookup. If it fails, the eleven views found so far are discarded and only
      // indicator_view is reported.
      id = R.id.indicator_view;
      View indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.like_count_text;
      TextView likeCountText = rootView.findViewById(id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hide_view;
      View hideView = rootView.findViewById(id);
      if (hideView == null) {
        break missingId;
      }

      id = R.id.like_anim_view;
      LottieAnimationView likeAnimView = rootView.findViewById(id);
      if (likeAnimView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.exit_button;
      TextView exitButton = rootView.findViewById(id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // Last lookup. Example: a layout missing only loading_view passes twenty-two checks and
      // throws naming loading_view.
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // All lookups succeeded; the cast requires the root to be a FrameLayout.
      return new ItemThemeDetailBinding((FrameLayout) rootView, swipeHint, coverImage, previewButton, backButton, muteButton, pauseButton, bottomBar, guideView, guideText, guideIcon, subtitleText, indicatorView, likeCountText, bannerContainer, titleText, hideView, likeAnimView, topBar, shareButton, exitButton, cancelButton, confirmButton, loadingView);
    }
    // getResourceName returns the full package:type/entry name of the id that failed, and it is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
