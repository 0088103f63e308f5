/*
 * Gives typed access to the layout_call_show_setting_anim views: a LinearLayout root holding a
 * content TextView and a Lottie animation view. Inflating with or without a parent goes through
 * bind, which throws a NullPointerException rather than return a binding with an absent child.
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

public final class LayoutCallShowSettingAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final LottieAnimationView lottieAnim;

  private LayoutCallShowSettingAnimBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull LottieAnimationView lottieAnim) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.lottieAnim = lottieAnim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallShowSettingAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout attributes that need parent LayoutParams are not applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallShowSettingAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_call_show_setting_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallShowSettingAnimBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // tv_content is checked before lottie_anim, so when both are absent the message names
    // tv_content.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.lottie_anim;
      LottieAnimationView lottieAnim = rootView.findViewById(id);
      if (lottieAnim == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new LayoutCallShowSettingAnimBinding((LinearLayout) rootView, tvContent, lottieAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the missing view's full resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
