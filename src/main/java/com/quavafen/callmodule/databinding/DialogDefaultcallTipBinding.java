/*
 * Wraps the dialog_defaultcall_tip layout: a LinearLayout root with two TextViews and two views
 * typed only as View. The inflate overloads inflate and delegate to bind. bind resolves each child
 * by id, in declaration order, and throws NullPointerException with the first missing name.
 * tipConfirm and tipCancel accept any view class, so only their ids matter to binding.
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

public final class DialogDefaultcallTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View tipConfirm;

  @NonNull
  public final View tipCancel;

  private DialogDefaultcallTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull View tipConfirm, @NonNull View tipCancel) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tipConfirm = tipConfirm;
    this.tipCancel = tipCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultcallTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefaultcallTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters. When attachToParent is true, the root is
    // added explicitly, and parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_defaultcall_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefaultcallTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // For example, a missing tv_content leaves id at R.id.tv_content after tv_title was found, and
    // tip_confirm and tip_cancel are not searched.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tip_confirm;
      // This lookup is typed as View, so no ClassCastException can come from it; only an absent
      // tip_confirm id stops binding.
      View tipConfirm = rootView.findViewById(id);
      if (tipConfirm == null) {
        break missingId;
      }

      id = R.id.tip_cancel;
      View tipCancel = rootView.findViewById(id);
      if (tipCancel == null) {
        break missingId;
      }

      return new DialogDefaultcallTipBinding((LinearLayout) rootView, tvTitle, tvContent, tipConfirm, tipCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins StringDecoder.decode's output with the resource name of the missing id.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
