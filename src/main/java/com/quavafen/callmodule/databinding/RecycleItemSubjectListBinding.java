/*
 * Binds a subject list row: a FrameLayout root with a cover ImageView and a name drawn by
 * GradientTextView. inflate creates the row and passes it to bind, which resolves both children by
 * id and throws when either is absent.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.subject.widget.GradientTextView;

public final class RecycleItemSubjectListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSubjectCover;

  @NonNull
  public final GradientTextView tvSubjectName;

  private RecycleItemSubjectListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSubjectCover, @NonNull GradientTextView tvSubjectName) {
    this.rootView = rootView;
    this.ivSubjectCover = ivSubjectCover;
    this.tvSubjectName = tvSubjectName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemSubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemSubjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so parent must be non-null then; false leaves
    // adding the row to the caller.
    View root = inflater.inflate(R.layout.recycle_item_subject_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemSubjectListBinding bind(@NonNull View rootView) {
    int id;
    // iv_subject_cover is checked first, so if both ids are absent the message names it.
    missingId: {
      id = R.id.iv_subject_cover;
      ImageView ivSubjectCover = rootView.findViewById(id);
      if (ivSubjectCover == null) {
        break missingId;
      }

      id = R.id.tv_subject_name;
      // A tv_subject_name view that is not a GradientTextView throws ClassCastException on this
      // assignment.
      GradientTextView tvSubjectName = rootView.findViewById(id);
      if (tvSubjectName == null) {
        break missingId;
      }

      // Requires a FrameLayout root.
      return new RecycleItemSubjectListBinding((FrameLayout) rootView, ivSubjectCover, tvSubjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
