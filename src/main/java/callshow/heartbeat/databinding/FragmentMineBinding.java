/*
 * Holds direct references to the views of the mine-page layout so callers need no lookups. inflate
 * builds the layout and passes it to bind, which finds each required view by id in a fixed order
 * and fails on the first one missing. The two item rows are wrapped by IncludeMineItemBinding, so
 * their own children must be present too.
 */
package callshow.heartbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mineHeader;

  @NonNull
  public final TextView mineTvAppName;

  @NonNull
  public final TextView mineTvVersion;

  @NonNull
  public final TextView mineFixTool;

  @NonNull
  public final IncludeMineItemBinding mineLayoutCollect;

  @NonNull
  public final IncludeMineItemBinding mineLayoutSetting;

  @NonNull
  public final FrameLayout mineBannerContainer;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout mineHeader, @NonNull TextView mineTvAppName, @NonNull TextView mineTvVersion, @NonNull TextView mineFixTool, @NonNull IncludeMineItemBinding mineLayoutCollect, @NonNull IncludeMineItemBinding mineLayoutSetting, @NonNull FrameLayout mineBannerContainer) {
    this.rootView = rootView;
    this.mineHeader = mineHeader;
    this.mineTvAppName = mineTvAppName;
    this.mineTvVersion = mineTvVersion;
    this.mineFixTool = mineFixTool;
    this.mineLayoutCollect = mineLayoutCollect;
    this.mineLayoutSetting = mineLayoutSetting;
    this.mineBannerContainer = mineBannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so layout params come from parent while the root is added
    // separately below; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each null lookup breaks out of this labelled block, skipping the return and falling through
    // to the exception below; the order only decides which missing id is reported first.
    missingId: {
      id = R.id.mine_header;
      LinearLayout mineHeader = rootView.findViewById(id);
      if (mineHeader == null) {
        break missingId;
      }

      id = R.id.mine_tv_app_name;
      TextView mineTvAppName = rootView.findViewById(id);
      if (mineTvAppName == null) {
        break missingId;
      }

      id = R.id.mine_tv_version;
      TextView mineTvVersion = rootView.findViewById(id);
      if (mineTvVersion == null) {
        break missingId;
      }

      id = R.id.mine_fix_tool;
      TextView mineFixTool = rootView.findViewById(id);
      if (mineFixTool == null) {
        break missingId;
      }

      id = R.id.mine_layout_collect;
      View mineLayoutCollectView = rootView.findViewById(id);
      if (mineLayoutCollectView == null) {
        break missingId;
      }
      // Binding the included row throws at once if the row lacks mine_iv or mine_tv, and the
      // message then names that inner id rather than this one.
      IncludeMineItemBinding mineLayoutCollect = IncludeMineItemBinding.bind(mineLayoutCollectView);

      id = R.id.mine_layout_setting;
      View mineLayoutSettingView = rootView.findViewById(id);
      if (mineLayoutSettingView == null) {
        break missingId;
      }
      IncludeMineItemBinding mineLayoutSetting = IncludeMineItemBinding.bind(mineLayoutSettingView);

      id = R.id.mine_banner_container;
      FrameLayout mineBannerContainer = rootView.findViewById(id);
      if (mineBannerContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root passed to
      // bind fails here with a ClassCastException.
      return new FragmentMineBinding((ConstraintLayout) rootView, mineHeader, mineTvAppName, mineTvVersion, mineFixTool, mineLayoutCollect, mineLayoutSetting, mineBannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
