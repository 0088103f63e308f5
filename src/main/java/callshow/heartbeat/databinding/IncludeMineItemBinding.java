/*
 * Wraps one icon-and-label row, giving typed access to its image and text. FragmentMineBinding
 * calls bind on each included row, and inflate can create a standalone row; both paths end in
 * bind, which requires both children.
 */
package callshow.heartbeat.databinding;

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

public final class IncludeMineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mineIv;

  @NonNull
  public final TextView mineTv;

  private IncludeMineItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView mineIv, @NonNull TextView mineTv) {
    this.rootView = rootView;
    this.mineIv = mineIv;
    this.mineTv = mineTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_mine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMineItemBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup jumps past the return to the throw, where id still holds the
    // missing one; for example, a row without mine_tv reports that resource name in the message.
    missingId: {
      id = R.id.mine_iv;
      ImageView mineIv = rootView.findViewById(id);
      if (mineIv == null) {
        break missingId;
      }

      id = R.id.mine_tv;
      TextView mineTv = rootView.findViewById(id);
      if (mineTv == null) {
        break missingId;
      }

      // The row's root must itself be a LinearLayout; any other root fails this cast.
      return new IncludeMineItemBinding((LinearLayout) rootView, mineIv, mineTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
