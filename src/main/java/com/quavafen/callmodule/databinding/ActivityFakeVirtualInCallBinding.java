/*
 * Binds the activity_fake_virtual_in_call layout, a LinearLayout root with an avatar image and a
 * close button image. Both inflate overloads lead to bind, which checks avatar_image and then
 * close_button. It either builds the binding or throws with the resource name of the first missing
 * id.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class ActivityFakeVirtualInCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView closeButton;

  private ActivityFakeVirtualInCallBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFakeVirtualInCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakeVirtualInCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself instead of parent. Attaching happens below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fake_virtual_in_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFakeVirtualInCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      // This lookup runs only after avatar_image was found, so a layout missing both views reports
      // avatar_image.
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast expects the bound view to be the layout's LinearLayout root.
      return new ActivityFakeVirtualInCallBinding((LinearLayout) rootView, avatarImage, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
