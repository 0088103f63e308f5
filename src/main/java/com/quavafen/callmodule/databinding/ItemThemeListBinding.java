/*
 * Binds the item_theme_list layout, whose root is a FrameLayout, to typed fields for its Lottie
 * view, mark view and cover image. Both inflate overloads end in bind, which resolves every child
 * once, so callers read fields instead of searching the tree. The private constructor leaves bind
 * as the only way to build one.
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
import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class ItemThemeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final View markView;

  @NonNull
  public final ImageView ivCover;

  private ItemThemeListBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView lottieView, @NonNull View markView, @NonNull ImageView ivCover) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.markView = markView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the root pick up LayoutParams from parent while
    // attaching is done by hand below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Lookups run in a fixed order, so with lottie_view and iv_cover both absent the exception
    // names lottie_view.
    missingId: {
      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.mark_view;
      View markView = rootView.findViewById(id);
      if (markView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemThemeListBinding((FrameLayout) rootView, lottieView, markView, ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
