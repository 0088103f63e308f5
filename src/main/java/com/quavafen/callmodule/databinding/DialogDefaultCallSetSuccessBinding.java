/*
 * Binds the dialog_default_call_set_success layout, holding its LinearLayout root, a
 * LottieAnimationView and two TextViews. Both inflate paths inflate the layout and then call bind.
 * bind requires all three children, looks them up in a fixed order, and throws naming the first
 * absent id.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class DialogDefaultCallSetSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView tvCountdown;

  private DialogDefaultCallSetSuccessBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lottieView, @NonNull TextView btnClose, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.btnClose = btnClose;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultCallSetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefaultCallSetSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the root take the parent's layout
    // parameters. The view is added only when attachToParent is set, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_default_call_set_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefaultCallSetSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // The lookup order is lottie_view, btn_close, then tv_countdown. If btn_close and tv_countdown
    // are both missing, only btn_close is reported.
    missingId: {
      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      // This is reached only with all three children found, and the root still has to be a
      // LinearLayout for the cast.
      return new DialogDefaultCallSetSuccessBinding((LinearLayout) rootView, lottieView, btnClose, tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is StringDecoder.decode's result followed by the full resource name of
    // the missing view's id.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
