/*
 * Wires the activity_modify_contact layout into one holder: a list, plus two nested holders built
 * from sub-layouts for the settings block and the title bar. inflate creates the view tree and
 * hands its root to bind. bind looks up each id in order; for the two container views it passes
 * the found view to the nested class's own bind, instead of the outer root.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class ActivityModifyContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutContactSettingBinding layoutSetting;

  @NonNull
  public final RecyclerView contactRv;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  private ActivityModifyContactBinding(@NonNull LinearLayout rootView, @NonNull LayoutContactSettingBinding layoutSetting, @NonNull RecyclerView contactRv, @NonNull LayoutCommonTitleBinding layoutTitle) {
    this.rootView = rootView;
    this.layoutSetting = layoutSetting;
    this.contactRv = contactRv;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modify_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.layout_setting;
      View layoutSettingView = rootView.findViewById(id);
      if (layoutSettingView == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found, before the remaining ids are
      // checked, so it has already run even if a later lookup fails.
      LayoutContactSettingBinding layoutSetting = LayoutContactSettingBinding.bind(layoutSettingView);

      id = R.id.contact_rv;
      RecyclerView contactRv = rootView.findViewById(id);
      if (contactRv == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitleView = rootView.findViewById(id);
      if (layoutTitleView == null) {
        break missingId;
      }
      LayoutCommonTitleBinding layoutTitle = LayoutCommonTitleBinding.bind(layoutTitleView);

      return new ActivityModifyContactBinding((LinearLayout) rootView, layoutSetting, contactRv, layoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringDecoder.decode result followed by the resource name of the missing
    // view, as returned by getResourceName.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
