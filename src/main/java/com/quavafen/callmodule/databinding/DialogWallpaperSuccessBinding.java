/*
 * Binds the dialog_wallpaper_success layout, a LinearLayout root with a FrameLayout, a TextView
 * and a custom ImageTextView, to public final fields. inflate creates the views and passes the
 * root to bind; bind can also wrap a root inflated elsewhere. bind checks fl_ad_container,
 * tv_content and btn_go_see in that order and constructs the object only when all three exist.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.ui.view.ImageTextView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class DialogWallpaperSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageTextView btnGoSee;

  /**
   * Reached only from bind, so each field holds a view that the lookup confirmed.
   */
  private DialogWallpaperSuccessBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAdContainer, @NonNull TextView tvContent, @NonNull ImageTextView btnGoSee) {
    this.rootView = rootView;
    this.flAdContainer = flAdContainer;
    this.tvContent = tvContent;
    this.btnGoSee = btnGoSee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWallpaperSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWallpaperSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attach is false so the returned view is the root
    // that bind expects.
    View root = inflater.inflate(R.layout.dialog_wallpaper_success, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWallpaperSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // Order matters for the error: with tv_content and btn_go_see both missing, tv_content is
      // the id reported.
      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btn_go_see;
      ImageTextView btnGoSee = rootView.findViewById(id);
      if (btnGoSee == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogWallpaperSuccessBinding((LinearLayout) rootView, flAdContainer, tvContent, btnGoSee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
