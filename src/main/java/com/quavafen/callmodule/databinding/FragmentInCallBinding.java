/*
 * Holds typed references to the five views of the fragment_in_call layout: two text lines, a
 * CallView and two action buttons. inflate builds the layout and calls bind. bind looks the ids up
 * one by one under the root and constructs the binding through the private constructor only when
 * none is missing. Callers read the public fields directly, and nothing is looked up later.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallView;
import com.quavafen.callshow.StringDecoder;

public final class FragmentInCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPhoneLocation;

  /**
   * App-specific CallView, found by id like the others; bind only checks that it exists.
   */
  @NonNull
  public final CallView callView;

  @NonNull
  public final TextView btnHangUp;

  @NonNull
  public final TextView btnAnswer;

  private FragmentInCallBinding(@NonNull FrameLayout rootView, @NonNull TextView tvPhoneNumber, @NonNull TextView tvPhoneLocation, @NonNull CallView callView, @NonNull TextView btnHangUp, @NonNull TextView btnAnswer) {
    this.rootView = rootView;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPhoneLocation = tvPhoneLocation;
    this.callView = callView;
    this.btnHangUp = btnHangUp;
    this.btnAnswer = btnAnswer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. The view is attached after inflation, so the
    // returned root stays the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_in_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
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

      id = R.id.call_view;
      CallView callView = rootView.findViewById(id);
      if (callView == null) {
        break missingId;
      }

      id = R.id.btn_hang_up;
      TextView btnHangUp = rootView.findViewById(id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = R.id.btn_answer;
      TextView btnAnswer = rootView.findViewById(id);
      if (btnAnswer == null) {
        break missingId;
      }

      // Every lookup succeeded, so no field is null; the root must be a FrameLayout or the cast
      // throws.
      return new FragmentInCallBinding((FrameLayout) rootView, tvPhoneNumber, tvPhoneLocation, callView, btnHangUp, btnAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view stops binding with a NullPointerException instead of returning a partial
    // binding. A layout edit that drops one of these ids therefore fails at bind time.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
