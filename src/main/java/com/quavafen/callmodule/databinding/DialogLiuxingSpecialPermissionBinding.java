/*
 * Binds the dialog_liuxing_special_permission layout, a LinearLayout root containing a close
 * ImageView, a nested LinearLayout named content_layout and two TextViews with ids source_key and
 * priority. Either inflate overload builds the tree and passes it to bind, which looks the four
 * children up in field order. The first child that cannot be found stops the lookup and is named
 * in the exception, so a returned binding always has all four fields non-null.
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

public final class DialogLiuxingSpecialPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeView;

  /**
   * A LinearLayout inside the root; findViewById searches the whole subtree, so any views placed
   * inside it are still reachable this way.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView sourceKey;

  @NonNull
  public final TextView priority;

  private DialogLiuxingSpecialPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeView, @NonNull LinearLayout contentLayout, @NonNull TextView sourceKey, @NonNull TextView priority) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.contentLayout = contentLayout;
    this.sourceKey = sourceKey;
    this.priority = priority;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiuxingSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiuxingSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params while addView below
    // attaches only on request; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_liuxing_special_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiuxingSpecialPermissionBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so that, after a break, it identifies the missing view.
    int id;
    // Example: if close_view, content_layout and source_key are present but priority is not, the
    // block is left with id set to R.id.priority and the message names it.
    missingId: {
      id = R.id.close_view;
      ImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.source_key;
      TextView sourceKey = rootView.findViewById(id);
      if (sourceKey == null) {
        break missingId;
      }

      id = R.id.priority;
      TextView priority = rootView.findViewById(id);
      if (priority == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout.
      return new DialogLiuxingSpecialPermissionBinding((LinearLayout) rootView, closeView, contentLayout, sourceKey, priority);
    }
    // The prefix is joined to the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
