/*
 * Collects the four views of the activity_new_user_unlock layout, a reward video tip view, two
 * labels and a container frame, behind one LinearLayout root. inflate turns the layout resource
 * into a view tree and hands the root to bind. bind looks each id up in turn, and either returns
 * the filled holder or throws with the name of the first missing id.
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
import callshow.common.view.RewardVideoAdTipView;
import com.quavafen.callmodule.R;

public final class ActivityNewUserUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RewardVideoAdTipView rewardTipView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCancel;

  /**
   * A FrameLayout found by ad_container; the same id name is also looked up by the new-user
   * setting holder, each within its own root.
   */
  @NonNull
  public final FrameLayout adContainer;

  private ActivityNewUserUnlockBinding(@NonNull LinearLayout rootView, @NonNull RewardVideoAdTipView rewardTipView, @NonNull TextView tvCountDown, @NonNull TextView tvCancel, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.rewardTipView = rewardTipView;
    this.tvCountDown = tvCountDown;
    this.tvCancel = tvCancel;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_user_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserUnlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reward_tip_view;
      RewardVideoAdTipView rewardTipView = rootView.findViewById(id);
      if (rewardTipView == null) {
        break missingId;
      }

      // tv_count_down and tv_cancel are ids also used in the new-user setting layout. findViewById
      // searches only the hierarchy under rootView, so the match here comes from this layout's
      // tree.
      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      return new ActivityNewUserUnlockBinding((LinearLayout) rootView, rewardTipView, tvCountDown, tvCancel, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
