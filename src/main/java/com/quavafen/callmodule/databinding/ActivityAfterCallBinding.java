/*
 * Binds the views of the activity_after_call layout, whose root is a LinearLayout, to typed
 * fields: close and call buttons, a formatted phone number, a status image, a title, the contact
 * name and a time text. Callers either inflate the layout through one of the inflate overloads or
 * pass an existing root to bind. Both routes end in bind, which looks up all seven ids and either
 * builds the binding or throws.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class ActivityAfterCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final TextView tvPhoneFormatted;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvTime;

  private ActivityAfterCallBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose, @NonNull TextView btnCall, @NonNull TextView tvPhoneFormatted, @NonNull ImageView ivStatus, @NonNull TextView tvTitle, @NonNull TextView tvContactName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCall = btnCall;
    this.tvPhoneFormatted = tvPhoneFormatted;
    this.ivStatus = ivStatus;
    this.tvTitle = tvTitle;
    this.tvContactName = tvContactName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAfterCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAfterCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and attachToRoot is false, so the inflated layout
    // root itself comes back for bind. Attaching is then done by hand, and asking to attach with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_after_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAfterCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // Each lookup first stores its id, so after a break the variable still names the view that
      // failed. For example, if btn_close and btn_call are found but tv_phone_formatted is not,
      // the error reports tv_phone_formatted.
      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_call;
      TextView btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.tv_phone_formatted;
      TextView tvPhoneFormatted = rootView.findViewById(id);
      if (tvPhoneFormatted == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = rootView.findViewById(id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is this layout's LinearLayout root; any other type
      // throws ClassCastException.
      return new ActivityAfterCallBinding((LinearLayout) rootView, btnClose, btnCall, tvPhoneFormatted, ivStatus, tvTitle, tvContactName, tvTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
