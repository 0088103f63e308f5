package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class ActivitySettingCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCheckCallShow;

  @NonNull
  public final ImageView ivCheckDefaultRingtone;

  @NonNull
  public final LinearLayout llActionbar;

  @NonNull
  public final TextView tvCacheSize;

  private ActivitySettingCommonBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCheckCallShow, @NonNull ImageView ivCheckDefaultRingtone, @NonNull LinearLayout llActionbar, @NonNull TextView tvCacheSize) {
    this.rootView = rootView;
    this.ivCheckCallShow = ivCheckCallShow;
    this.ivCheckDefaultRingtone = ivCheckDefaultRingtone;
    this.llActionbar = llActionbar;
    this.tvCacheSize = tvCacheSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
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

      id = R.id.ll_actionbar;
      LinearLayout llActionbar = rootView.findViewById(id);
      if (llActionbar == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      return new ActivitySettingCommonBinding((FrameLayout) rootView, ivCheckCallShow, ivCheckDefaultRingtone, llActionbar, tvCacheSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
