/*
 * Binds the dialog_support_author layout, whose LinearLayout root holds a custom ImageTextView and
 * a TextView. Both inflate overloads inflate without attaching, optionally add the root to the
 * parent, then hand it to bind, which resolves both children or throws.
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
import com.quavafen.callmodule.ui.view.ImageTextView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class DialogSupportAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextView btnGotoVideo;

  @NonNull
  public final TextView btnClose;

  /**
   * Private so the fields can only be filled by bind, with views it has already found.
   */
  private DialogSupportAuthorBinding(@NonNull LinearLayout rootView, @NonNull ImageTextView btnGotoVideo, @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.btnGotoVideo = btnGotoVideo;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSupportAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSupportAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the layout root and not the parent; the parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.dialog_support_author, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with a null one this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSupportAuthorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // btn_goto_video is checked first, so when both ids are absent the error reports
      // btn_goto_video.
      id = R.id.btn_goto_video;
      ImageTextView btnGotoVideo = rootView.findViewById(id);
      if (btnGotoVideo == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogSupportAuthorBinding((LinearLayout) rootView, btnGotoVideo, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
