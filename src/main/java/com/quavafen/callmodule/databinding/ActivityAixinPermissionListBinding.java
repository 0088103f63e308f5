/*
 * Holds typed references into the activity_aixin_permission_list layout under a LinearLayout root:
 * a close image, a LinearLayout container, and two text views named sourceKey and priority.
 * inflate builds the view tree and hands its root to bind. bind resolves the four ids in
 * declaration order and fails with the name of the first one that is absent.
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

public final class ActivityAixinPermissionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView sourceKey;

  @NonNull
  public final TextView priority;

  private ActivityAixinPermissionListBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeView, @NonNull LinearLayout container, @NonNull TextView sourceKey, @NonNull TextView priority) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.container = container;
    this.sourceKey = sourceKey;
    this.priority = priority;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAixinPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAixinPermissionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of the
    // parent, which bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_aixin_permission_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAixinPermissionListBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so whichever check breaks out leaves the id of the
    // first missing view here for the error message.
    int id;
    missingId: {
      id = R.id.close_view;
      ImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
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

      return new ActivityAixinPermissionListBinding((LinearLayout) rootView, closeView, container, sourceKey, priority);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing container view, for instance, the message ends with the full resource name of
    // R.id.container, in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
