/*
 * Creates a binding for the dialog_auto_permission_apply layout that exposes one TextView and two
 * general views next to its LinearLayout root. Both inflate paths finish in bind. bind resolves
 * the three children by id in a fixed order and throws as soon as one is missing. Because
 * requestPermissionBtn and clickView are typed as plain View, any view class carrying those ids
 * satisfies the lookup.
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

public final class DialogAutoPermissionApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flowText;

  @NonNull
  public final View requestPermissionBtn;

  @NonNull
  public final View clickView;

  private DialogAutoPermissionApplyBinding(@NonNull LinearLayout rootView, @NonNull TextView flowText, @NonNull View requestPermissionBtn, @NonNull View clickView) {
    this.rootView = rootView;
    this.flowText = flowText;
    this.requestPermissionBtn = requestPermissionBtn;
    this.clickView = clickView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoPermissionApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoPermissionApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs the root's layout parameters here, but attachment happens only through
    // the addView branch. That branch requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_auto_permission_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoPermissionApplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // For example, if request_permission_btn is absent, flow_text has already been found, id is
    // R.id.request_permission_btn, and click_view is skipped.
    missingId: {
      id = R.id.flow_text;
      TextView flowText = rootView.findViewById(id);
      if (flowText == null) {
        break missingId;
      }

      id = R.id.request_permission_btn;
      // Typed as View, this lookup cannot fail on the view's class; only a missing id leads to the
      // exception.
      View requestPermissionBtn = rootView.findViewById(id);
      if (requestPermissionBtn == null) {
        break missingId;
      }

      id = R.id.click_view;
      View clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      // The constructor stores the found references as they are, and the root must be a
      // LinearLayout or the cast throws.
      return new DialogAutoPermissionApplyBinding((LinearLayout) rootView, flowText, requestPermissionBtn, clickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the output of StringDecoder.decode followed directly by the full
    // resource name of the missing id.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
