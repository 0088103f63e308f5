/*
 * Binds the activity_setting_common layout: a nested holder for an included action bar, two image
 * views and a label. inflate creates the tree and sends its root to bind. bind finds the action
 * bar container first and hands it to IncludeSettingActionbarBinding.bind, then finds the
 * remaining three ids under the LinearLayout root.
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

public final class ActivitySettingCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object rather than a view; it is built by passing the ll_actionbar view to
   * that class's bind.
   */
  @NonNull
  public final IncludeSettingActionbarBinding llActionbar;

  @NonNull
  public final ImageView ivCheckCallShow;

  @NonNull
  public final ImageView ivCheckDefaultRingtone;

  @NonNull
  public final TextView tvCacheSize;

  private ActivitySettingCommonBinding(@NonNull LinearLayout rootView, @NonNull IncludeSettingActionbarBinding llActionbar, @NonNull ImageView ivCheckCallShow, @NonNull ImageView ivCheckDefaultRingtone, @NonNull TextView tvCacheSize) {
    this.rootView = rootView;
    this.llActionbar = llActionbar;
    this.ivCheckCallShow = ivCheckCallShow;
    this.ivCheckDefaultRingtone = ivCheckDefaultRingtone;
    this.tvCacheSize = tvCacheSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_actionbar;
      View llActionbarView = rootView.findViewById(id);
      if (llActionbarView == null) {
        break missingId;
      }
      // The nested bind is given the found ll_actionbar view rather than rootView, and it runs
      // before the remaining ids are checked.
      IncludeSettingActionbarBinding llActionbar = IncludeSettingActionbarBinding.bind(llActionbarView);

      id = R.id.iv_check_call_show;
      ImageView ivCheckCallShow = rootView.findViewById(id);
      if (ivCheckCallShow == null) {
        break missingId;
      }

      id = R.id.iv_check_default_ringtone;
      ImageView ivCheckDefaultRingtone = rootView.findViewById(id);
      if (ivCheckDefaultRingtone == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and the holder built only after all four lookups succeed;
      // a root of another type fails here with a ClassCastException.
      return new ActivitySettingCommonBinding((LinearLayout) rootView, llActionbar, ivCheckCallShow, ivCheckDefaultRingtone, tvCacheSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
