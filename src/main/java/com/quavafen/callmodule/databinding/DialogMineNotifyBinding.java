/*
 * Wraps the dialog_mine_notify layout: a LinearLayout root holding a close TextView and an
 * open-settings TextView. Both inflate paths finish in bind, which looks up close_button and then
 * open_settings_button and throws with the first absent id's resource name, so a returned binding
 * always has both buttons set.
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
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class DialogMineNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView openSettingsButton;

  private DialogMineNotifyBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton, @NonNull TextView openSettingsButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.openSettingsButton = openSettingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMineNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes have nothing to resolve against and are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMineNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating never attaches here; addView runs only for a true flag and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_mine_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMineNotifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // Checked first, so if both views are missing the message names close_button.
      id = R.id.close_button;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only after close_button was found; if this lookup fails, id is left at
      // R.id.open_settings_button.
      id = R.id.open_settings_button;
      TextView openSettingsButton = rootView.findViewById(id);
      if (openSettingsButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogMineNotifyBinding((LinearLayout) rootView, closeButton, openSettingsButton);
    }
    // The resource name of the failed id is appended to the decoded text to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
