/*
 * Binds the theme show fragment layout: a failure view, a list, two Lottie animation views, a mask
 * view and two text tips under a FrameLayout root. Either inflate overload builds the layout and
 * delegates to bind. bind looks up the seven children in a fixed order and constructs the binding
 * only when all of them exist. The first missing child aborts with a NullPointerException whose
 * message ends with that resource's name.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.LoadFailView;
import com.quavafen.callshow.StringDecoder;

public final class FragmentThemeShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadFailView loadFailView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LottieAnimationView guideAnimView;

  @NonNull
  public final LottieAnimationView setShowAnimView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View setShowMask;

  @NonNull
  public final TextView setShowTip;

  @NonNull
  public final TextView voiceTip;

  private FragmentThemeShowBinding(@NonNull FrameLayout rootView, @NonNull LoadFailView loadFailView, @NonNull RecyclerView recyclerView, @NonNull LottieAnimationView guideAnimView, @NonNull LottieAnimationView setShowAnimView, @NonNull View setShowMask, @NonNull TextView setShowTip, @NonNull TextView voiceTip) {
    this.rootView = rootView;
    this.loadFailView = loadFailView;
    this.recyclerView = recyclerView;
    this.guideAnimView = guideAnimView;
    this.setShowAnimView = setShowAnimView;
    this.setShowMask = setShowMask;
    this.setShowTip = setShowTip;
    this.voiceTip = voiceTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is deferred to addView so that bind
    // gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_theme_show, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // id is written before each lookup, so a break leaves it at the failed view; if the first four
    // views are found but set_show_mask is missing, id is R.id.set_show_mask.
    missingId: {
      id = R.id.load_fail_view;
      LoadFailView loadFailView = rootView.findViewById(id);
      if (loadFailView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.guide_anim_view;
      LottieAnimationView guideAnimView = rootView.findViewById(id);
      if (guideAnimView == null) {
        break missingId;
      }

      id = R.id.set_show_anim_view;
      LottieAnimationView setShowAnimView = rootView.findViewById(id);
      if (setShowAnimView == null) {
        break missingId;
      }

      id = R.id.set_show_mask;
      View setShowMask = rootView.findViewById(id);
      if (setShowMask == null) {
        break missingId;
      }

      id = R.id.set_show_tip;
      TextView setShowTip = rootView.findViewById(id);
      if (setShowTip == null) {
        break missingId;
      }

      id = R.id.voice_tip;
      TextView voiceTip = rootView.findViewById(id);
      if (voiceTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout, even when
      // every child was found.
      return new FragmentThemeShowBinding((FrameLayout) rootView, loadFailView, recyclerView, guideAnimView, setShowAnimView, setShowMask, setShowTip, voiceTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
