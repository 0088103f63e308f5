/*
 * Binds the fragment_ringtone_category layout, exposing twelve views under a LinearLayout root.
 * These are a tab view and search icon, a category button, a ViewPager2, a song row with disc,
 * name, progress and three playback icons, and a loading mask with a Lottie animation. inflate
 * builds the layout and forwards its root to bind, which resolves each id in the order the fields
 * are declared. All twelve must exist; the first missing one ends binding with a
 * NullPointerException naming it, so no partially filled binding is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ringtone.widget.RingtonePlayProgressView;
import com.quavafen.callmodule.ringtone.widget.RingtoneTabView;

public final class FragmentRingtoneCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RingtoneTabView tabView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView btnOpenCategory;

  /**
   * AndroidX ViewPager2; its pages come from an adapter the caller sets, since this binding sets
   * none.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView ivDisc;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final RingtonePlayProgressView progressView;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivStop;

  /**
   * Held as a plain View, so only View methods such as setVisibility are available on it without a
   * cast.
   */
  @NonNull
  public final View loadingMask;

  /**
   * Lottie animation view from the Lottie library; it plays the animation loaded into it.
   */
  @NonNull
  public final LottieAnimationView lottieLoading;

  private FragmentRingtoneCategoryBinding(@NonNull LinearLayout rootView, @NonNull RingtoneTabView tabView, @NonNull ImageView ivSearch, @NonNull TextView btnOpenCategory, @NonNull ViewPager2 viewPager, @NonNull ImageView ivDisc, @NonNull TextView tvSongName, @NonNull RingtonePlayProgressView progressView, @NonNull ImageView ivPrevious, @NonNull ImageView ivPlayPause, @NonNull ImageView ivStop, @NonNull View loadingMask, @NonNull LottieAnimationView lottieLoading) {
    this.rootView = rootView;
    this.tabView = tabView;
    this.ivSearch = ivSearch;
    this.btnOpenCategory = btnOpenCategory;
    this.viewPager = viewPager;
    this.ivDisc = ivDisc;
    this.tvSongName = tvSongName;
    this.progressView = progressView;
    this.ivPrevious = ivPrevious;
    this.ivPlayPause = ivPlayPause;
    this.ivStop = ivStop;
    this.loadingMask = loadingMask;
    this.lottieLoading = lottieLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRingtoneCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRingtoneCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for LayoutParams but not attached. Attachment follows only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ringtone_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRingtoneCategoryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that returned null.
    int id;
    missingId: {
      id = R.id.tab_view;
      RingtoneTabView tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.btn_open_category;
      TextView btnOpenCategory = rootView.findViewById(id);
      if (btnOpenCategory == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.iv_disc;
      ImageView ivDisc = rootView.findViewById(id);
      if (ivDisc == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = rootView.findViewById(id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RingtonePlayProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = rootView.findViewById(id);
      if (ivStop == null) {
        break missingId;
      }

      // Eleventh of twelve lookups. findViewById searches the root and all its descendants, so
      // these views may sit at any depth.
      id = R.id.loading_mask;
      View loadingMask = rootView.findViewById(id);
      if (loadingMask == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = rootView.findViewById(id);
      if (lottieLoading == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the root must be a LinearLayout for the cast.
      return new FragmentRingtoneCategoryBinding((LinearLayout) rootView, tabView, ivSearch, btnOpenCategory, viewPager, ivDisc, tvSongName, progressView, ivPrevious, ivPlayPause, ivStop, loadingMask, lottieLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only lottie_loading is missing, the first eleven lookups pass and the message
    // ends with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
