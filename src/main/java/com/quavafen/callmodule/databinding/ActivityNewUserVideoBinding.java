/*
 * Exposes the five views of the activity_new_user_video layout, a skip label, a ViewPager2 pager,
 * a VideoIndicatorView and two action labels, as fields of one holder. Callers either inflate the
 * layout through an overload or bind an existing tree, and both paths end in bind. bind requires a
 * LinearLayout root and every listed id, and otherwise throws a NullPointerException naming the
 * first id not found.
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
import androidx.viewpager2.widget.ViewPager2;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.guide.video.VideoIndicatorView;

public final class ActivityNewUserVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView skipButton;

  /**
   * bind only finds the pager and the indicator; it does not connect them to each other.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final VideoIndicatorView indicator;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final TextView subscribeButton;

  private ActivityNewUserVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView skipButton, @NonNull ViewPager2 viewPager, @NonNull VideoIndicatorView indicator, @NonNull TextView primaryButton, @NonNull TextView subscribeButton) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.primaryButton = primaryButton;
    this.subscribeButton = subscribeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to inflate only for layout parameters and attaching happens through addView,
   * so parent cannot be null when attachToParent is true.
   */
  @NonNull
  public static ActivityNewUserVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_user_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserVideoBinding bind(@NonNull View rootView) {
    // Lookups run in the order skip_button, view_pager, indicator, primary_button,
    // subscribe_button. If, say, indicator is absent, the first two succeed, id ends as the
    // indicator id, and the throw names it.
    int id;
    missingId: {
      id = R.id.skip_button;
      TextView skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      VideoIndicatorView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.primary_button;
      TextView primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      TextView subscribeButton = rootView.findViewById(id);
      if (subscribeButton == null) {
        break missingId;
      }

      return new ActivityNewUserVideoBinding((LinearLayout) rootView, skipButton, viewPager, indicator, primaryButton, subscribeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
