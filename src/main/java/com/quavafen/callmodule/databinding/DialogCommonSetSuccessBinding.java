/*
 * Provides typed access to the dialog_common_set_success layout: a LinearLayout root holding a
 * FrameLayout container, a LottieAnimationView, and two TextViews. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up the four children in order and
 * throws on the first one missing. The binding stores the live view instances, so changes made
 * through its fields affect the shown dialog.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class DialogCommonSetSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView btnConfirm;

  private DialogCommonSetSuccessBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull LottieAnimationView lottieView, @NonNull TextView tvTitle, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.lottieView = lottieView;
    this.tvTitle = tvTitle;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonSetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonSetSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters to the root without receiving it. Attachment follows only
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common_set_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonSetSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // For example, if lottie_view is absent, ad_container was found, id becomes R.id.lottie_view,
    // and tv_title and btn_confirm are skipped.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      // The view under lottie_view must be a LottieAnimationView. A view of another class with
      // this id throws ClassCastException on assignment.
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new DialogCommonSetSuccessBinding((LinearLayout) rootView, adContainer, lottieView, tvTitle, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded StringDecoder prefix concatenated with the full resource name of
    // the id that broke out of the block.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
