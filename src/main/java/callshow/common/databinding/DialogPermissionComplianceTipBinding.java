/*
 * Binds the permission compliance tip layout, a FrameLayout root holding one required TextView, to
 * typed fields. Both inflate overloads inflate without attaching and then go through bind. bind
 * fails fast with a NullPointerException naming the missing id when the text view is absent.
 */
package callshow.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import callshow.common.R;

public final class DialogPermissionComplianceTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  private DialogPermissionComplianceTipBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionComplianceTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionComplianceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permission_compliance_tip, parent, false);
    if (attachToParent) {
      // The view is added by hand after inflating unattached, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionComplianceTipBinding bind(@NonNull View rootView) {
    int id = R.id.textView;
    TextView textView = rootView.findViewById(id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a FrameLayout; any other root throws
    // ClassCastException.
    return new DialogPermissionComplianceTipBinding((FrameLayout) rootView, textView);
  }
}
