/*
 * Gives typed access to the activity_contact_select layout under a LinearLayout root: a
 * RecyclerView of contacts, a title, a close image and a confirm text. Both inflate overloads
 * funnel into bind. bind looks up the four ids one at a time and either constructs the binding or
 * throws, naming the first missing id.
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
import com.quavafen.callshow.StringDecoder;

public final class ActivityContactSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContacts;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivActionTitleClose;

  @NonNull
  public final TextView tvConfirm;

  private ActivityContactSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvContacts, @NonNull TextView tvTitle, @NonNull ImageView ivActionTitleClose, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rvContacts = rvContacts;
    this.tvTitle = tvTitle;
    this.ivActionTitleClose = ivActionTitleClose;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot returns the inflated root instead of parent, which is what
    // bind expects. The addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.activity_contact_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.rv_contacts;
      RecyclerView rvContacts = rootView.findViewById(id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_action_title_close;
      ImageView ivActionTitleClose = rootView.findViewById(id);
      if (ivActionTitleClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the cast requires the bound
      // view to be a LinearLayout.
      return new ActivityContactSelectBinding((LinearLayout) rootView, rvContacts, tvTitle, ivActionTitleClose, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName expands the id into its full package:type/entry name before it joins the
    // message.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
