/*
 * Binds the fragment_key_board layout: a LinearLayout root holding a close icon and a digits
 * EditText. inflate builds the layout and passes its root to bind. bind finds both views by id,
 * the close icon first, and only then constructs the binding; the first missing id is reported in
 * a NullPointerException.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class FragmentKeyBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseKeyboard;

  /**
   * Input field whose text callers read and write through the EditText API; the binding only holds
   * the reference.
   */
  @NonNull
  public final EditText etDigits;

  private FragmentKeyBoardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseKeyboard, @NonNull EditText etDigits) {
    this.rootView = rootView;
    this.ivCloseKeyboard = ivCloseKeyboard;
    this.etDigits = etDigits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_key_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyBoardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_close_keyboard;
      ImageView ivCloseKeyboard = rootView.findViewById(id);
      if (ivCloseKeyboard == null) {
        break missingId;
      }

      // Checked second: if both views are missing, only iv_close_keyboard is named in the
      // exception, because the block is left at the first failure.
      id = R.id.et_digits;
      EditText etDigits = rootView.findViewById(id);
      if (etDigits == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast to succeed.
      return new FragmentKeyBoardBinding((LinearLayout) rootView, ivCloseKeyboard, etDigits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
