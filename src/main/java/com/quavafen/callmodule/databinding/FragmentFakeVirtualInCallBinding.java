/*
 * Binds the views of the fragment_fake_virtual_in_call layout to typed fields, so callers avoid
 * repeated id lookups. Either inflate overload creates the layout and passes its root to bind.
 * bind looks up nine views by id in a fixed order and builds the instance through the private
 * constructor only once all of them are found. The result is immutable: callers read the public
 * fields and getRoot after construction. The two Group fields and the Chronometer come from
 * ConstraintLayout and the platform, so those classes handle the visibility of grouped views and
 * the elapsed-time display.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class FragmentFakeVirtualInCallBinding implements ViewBinding {
  /**
   * Layout root, cast to ConstraintLayout in bind; every other field was found under it by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFirstText;

  @NonNull
  public final TextView tvThirdText;

  @NonNull
  public final TextView tvSecondText;

  @NonNull
  public final TextView btnAnswer;

  @NonNull
  public final TextView btnHangUp;

  @NonNull
  public final TextView btnClose;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call shows
   * or hides a set of views together.
   */
  @NonNull
  public final Group groupIncoming;

  @NonNull
  public final Group groupInCall;

  /**
   * Platform Chronometer, a TextView that shows the time elapsed since its base once it is
   * started.
   */
  @NonNull
  public final Chronometer chronometer;

  private FragmentFakeVirtualInCallBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFirstText, @NonNull TextView tvThirdText, @NonNull TextView tvSecondText, @NonNull TextView btnAnswer, @NonNull TextView btnHangUp, @NonNull TextView btnClose, @NonNull Group groupIncoming, @NonNull Group groupInCall, @NonNull Chronometer chronometer) {
    this.rootView = rootView;
    this.tvFirstText = tvFirstText;
    this.tvThirdText = tvThirdText;
    this.tvSecondText = tvSecondText;
    this.btnAnswer = btnAnswer;
    this.btnHangUp = btnHangUp;
    this.btnClose = btnClose;
    this.groupIncoming = groupIncoming;
    this.groupInCall = groupInCall;
    this.chronometer = chronometer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeVirtualInCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not resolved against any
    // parent's LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeVirtualInCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root get LayoutParams from parent without
    // being added. Inflating with true would return parent instead of the layout root. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_fake_virtual_in_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeVirtualInCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.tv_first_text;
      TextView tvFirstText = rootView.findViewById(id);
      if (tvFirstText == null) {
        break missingId;
      }

      id = R.id.tv_third_text;
      TextView tvThirdText = rootView.findViewById(id);
      if (tvThirdText == null) {
        break missingId;
      }

      id = R.id.tv_second_text;
      TextView tvSecondText = rootView.findViewById(id);
      if (tvSecondText == null) {
        break missingId;
      }

      id = R.id.btn_answer;
      TextView btnAnswer = rootView.findViewById(id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.btn_hang_up;
      TextView btnHangUp = rootView.findViewById(id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.group_incoming;
      Group groupIncoming = rootView.findViewById(id);
      if (groupIncoming == null) {
        break missingId;
      }

      id = R.id.group_in_call;
      Group groupInCall = rootView.findViewById(id);
      if (groupInCall == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = rootView.findViewById(id);
      if (chronometer == null) {
        break missingId;
      }

      return new FragmentFakeVirtualInCallBinding((ConstraintLayout) rootView, tvFirstText, tvThirdText, tvSecondText, btnAnswer, btnHangUp, btnClose, groupIncoming, groupInCall, chronometer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
