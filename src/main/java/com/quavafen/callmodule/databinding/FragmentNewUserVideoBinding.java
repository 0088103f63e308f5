/*
 * Binds the fragment_new_user_video layout: a play container, a cover image and a
 * RewardVideoAdTipView under a FrameLayout root. inflate creates the layout and calls bind, which
 * resolves the three ids in order and returns the binding only when all of them are present.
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
import callshow.common.view.RewardVideoAdTipView;
import com.quavafen.callmodule.R;

public final class FragmentNewUserVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPlayContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RewardVideoAdTipView vipBtView;

  private FragmentNewUserVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPlayContainer, @NonNull ImageView ivCover, @NonNull RewardVideoAdTipView vipBtView) {
    this.rootView = rootView;
    this.flPlayContainer = flPlayContainer;
    this.ivCover = ivCover;
    this.vipBtView = vipBtView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewUserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewUserVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_user_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewUserVideoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup returns null, the labelled block is left and
    // this id names the missing view.
    int id;
    missingId: {
      id = R.id.fl_play_container;
      FrameLayout flPlayContainer = rootView.findViewById(id);
      if (flPlayContainer == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // Last id checked. For example, a layout lacking only vip_bt_view passes the first two
      // lookups and throws with that id's resource name.
      id = R.id.vip_bt_view;
      RewardVideoAdTipView vipBtView = rootView.findViewById(id);
      if (vipBtView == null) {
        break missingId;
      }

      return new FragmentNewUserVideoBinding((FrameLayout) rootView, flPlayContainer, ivCover, vipBtView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Here the message prefix is a plain literal, and the resource name from getResourceName is
    // appended to it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
