/*
 * Binds the dialog_ringtone_reward_tip layout, a LinearLayout root holding a custom ImageTextView
 * and a TextView, and exposes them as final fields. Each inflate overload funnels into bind, which
 * resolves both children before the private constructor runs, so a returned object always holds
 * both views.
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
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.ImageTextView;

public final class DialogRingtoneRewardTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextView rewardView;

  @NonNull
  public final TextView layoutCancel;

  private DialogRingtoneRewardTipBinding(@NonNull LinearLayout rootView, @NonNull ImageTextView rewardView, @NonNull TextView layoutCancel) {
    this.rootView = rootView;
    this.rewardView = rewardView;
    this.layoutCancel = layoutCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRingtoneRewardTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRingtoneRewardTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.dialog_ringtone_reward_tip, parent, false);
    // Requires a non-null parent when true; addView then makes the root a child of that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRingtoneRewardTipBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup. reward_view is checked before layout_cancel, so if both are
    // absent the error names reward_view.
    int id;
    missingId: {
      id = R.id.reward_view;
      ImageTextView rewardView = rootView.findViewById(id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.layout_cancel;
      TextView layoutCancel = rootView.findViewById(id);
      if (layoutCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new DialogRingtoneRewardTipBinding((LinearLayout) rootView, rewardView, layoutCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
