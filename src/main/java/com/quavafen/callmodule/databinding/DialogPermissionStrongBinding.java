/*
 * Binds the dialog_permission_strong layout: a LinearLayout root holding three TextViews with ids
 * tv_content, btn_close and btn_confirm. Both inflate overloads pass the root to bind, which looks
 * the three up in that order and throws with the resource name of the first one absent. A returned
 * binding therefore has all three fields non-null.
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

public final class DialogPermissionStrongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * A TextView here; the binding only compiles against this layout's own view types, so changing
   * the widget class in XML changes this field's type.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnConfirm;

  private DialogPermissionStrongBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView btnClose, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionStrongBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionStrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; addView below does so only when asked and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_permission_strong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionStrongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // The content text is checked before either button, so it is reported first when several
      // views are missing.
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogPermissionStrongBinding((LinearLayout) rootView, tvContent, btnClose, btnConfirm);
    }
    // id is the first of the three ids with no matching view; its full resource name follows the
    // decoded text in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
