/*
 * Binds the dialog_feedback layout: a LinearLayout root holding a close ImageView, a RecyclerView
 * list and two TextViews named submit_view and feedback_entry. Callers inflate through either
 * overload or pass an existing root to bind, which finds the four children in a fixed order and
 * stops at the first one that is absent. Every public child field is final and non-null once
 * construction succeeds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final RecyclerView feedbackList;

  @NonNull
  public final TextView submitView;

  @NonNull
  public final TextView feedbackEntry;

  private DialogFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeView, @NonNull RecyclerView feedbackList, @NonNull TextView submitView, @NonNull TextView feedbackEntry) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.feedbackList = feedbackList;
    this.submitView = submitView;
    this.feedbackEntry = feedbackEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a supplied parent provide layout params while the
    // attachToParent flag alone decides whether addView runs; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Lookups run in field order; for example, if close_view and feedback_list are found but
    // submit_view is not, the break leaves with id equal to R.id.submit_view and feedback_entry is
    // never searched for.
    missingId: {
      id = R.id.close_view;
      ImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.feedback_list;
      RecyclerView feedbackList = rootView.findViewById(id);
      if (feedbackList == null) {
        break missingId;
      }

      id = R.id.submit_view;
      TextView submitView = rootView.findViewById(id);
      if (submitView == null) {
        break missingId;
      }

      id = R.id.feedback_entry;
      TextView feedbackEntry = rootView.findViewById(id);
      if (feedbackEntry == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout whose root has another type throws
      // ClassCastException here.
      return new DialogFeedbackBinding((LinearLayout) rootView, closeView, feedbackList, submitView, feedbackEntry);
    }
    // The message is the fixed prefix joined to the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
