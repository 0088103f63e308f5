/*
 * Wraps the special permission fragment layout, which exposes only its FrameLayout root through
 * getRoot.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class FragmentSpecialPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  private FragmentSpecialPermissionBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the returned root has no parent.
    View rootView = inflater.inflate(R.layout.fragment_special_permission, null, false);
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    return new FragmentSpecialPermissionBinding((FrameLayout) rootView);
  }
}
