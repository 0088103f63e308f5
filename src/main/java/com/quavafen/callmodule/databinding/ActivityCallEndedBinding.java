/*
 * Wraps the activity_call_ended layout, a FrameLayout root holding a single IdleView. inflate and
 * bind both yield the same binding. bind checks only the idle_view id and throws with that id's
 * resource name if it is absent.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.IdleView;
import com.quavafen.callshow.StringDecoder;

public final class ActivityCallEndedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IdleView idleView;

  private ActivityCallEndedBinding(@NonNull FrameLayout rootView, @NonNull IdleView idleView) {
    this.rootView = rootView;
    this.idleView = idleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallEndedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallEndedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the FrameLayout root rather than the
    // parent. attachToParent then adds it manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_call_ended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallEndedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.idle_view;
      IdleView idleView = rootView.findViewById(id);
      if (idleView == null) {
        break missingId;
      }

      // rootView must be the FrameLayout root itself; a different view type makes the cast throw.
      return new ActivityCallEndedBinding((FrameLayout) rootView, idleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
