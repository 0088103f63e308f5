/*
 * Binds the fragment_dial layout, a LinearLayout root with five TextViews, to final fields. The
 * inflate overloads create the views without attaching, add the root to the parent on request, and
 * pass it to bind. bind looks the five ids up in field order and throws on the first missing one,
 * so every constructed object has all fields set.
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
import com.quavafen.callshow.StringDecoder;

public final class FragmentDialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPhoneLocation;

  @NonNull
  public final TextView btnHangUp;

  @NonNull
  public final TextView tvCallCount;

  @NonNull
  public final TextView tvKeyboardNumber;

  /**
   * Private; only bind constructs, and only after all five lookups succeeded.
   */
  private FragmentDialBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPhoneNumber, @NonNull TextView tvPhoneLocation, @NonNull TextView btnHangUp, @NonNull TextView tvCallCount, @NonNull TextView tvKeyboardNumber) {
    this.rootView = rootView;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPhoneLocation = tvPhoneLocation;
    this.btnHangUp = btnHangUp;
    this.tvCallCount = tvCallCount;
    this.tvKeyboardNumber = tvKeyboardNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root rather than the parent; the parent
    // is still used for layout params.
    View root = inflater.inflate(R.layout.fragment_dial, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // Lookups stop at the first absent view. For example, if btn_hang_up and tv_keyboard_number
      // are both missing, only btn_hang_up is reported.
      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone_location;
      TextView tvPhoneLocation = rootView.findViewById(id);
      if (tvPhoneLocation == null) {
        break missingId;
      }

      id = R.id.btn_hang_up;
      TextView btnHangUp = rootView.findViewById(id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = R.id.tv_call_count;
      TextView tvCallCount = rootView.findViewById(id);
      if (tvCallCount == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_number;
      TextView tvKeyboardNumber = rootView.findViewById(id);
      if (tvKeyboardNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentDialBinding((LinearLayout) rootView, tvPhoneNumber, tvPhoneLocation, btnHangUp, tvCallCount, tvKeyboardNumber);
    }
    // The int id is mapped to its full resource name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
