/*
 * Holds typed references to the views of the ringtone category fragment layout so callers reach
 * them without their own lookups. The static inflate builds the layout with no parent. It then
 * looks up each required child id in a fixed order inside a labelled block, and builds the binding
 * only once all of them are found, with the root cast to FrameLayout. A missing view ends the
 * lookup early and becomes a NullPointerException naming that resource, so a layout edit that
 * drops or renames an id fails at inflation.
 */
package com.eltaria.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.eltaria.callmodule.R;
import com.eltaria.callmodule.ringtone.widget.RingtonePlayProgressView;
import com.eltaria.callmodule.ringtone.widget.RingtoneTabView;
import com.eltaria.callshow.StringDecoder;

/**
 * Every field is final and is assigned once in the private constructor, so a binding can only be
 * obtained through inflate.
 */
public final class FragmentRingtoneCategoryBinding implements ViewBinding {
  @NonNull
  public final ImageView cdImage;

  @NonNull
  public final ImageView dailySpecialSongEnterImage;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final ImageView playingStateImage;

  @NonNull
  public final ImageView previousImage;

  @NonNull
  public final LinearLayout playerLayout;

  @NonNull
  public final LinearLayout loadingSetLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RingtonePlayProgressView progressView;

  @NonNull
  public final RingtoneTabView tabView;

  @NonNull
  public final TextView ringtoneNameText;

  @NonNull
  public final ViewPager2 contentPager;

  /**
   * Root of the inflated layout, kept private and exposed only through getRoot as a plain View.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Called only from inflate after every lookup has succeeded, so each argument is non-null.
   */
  private FragmentRingtoneCategoryBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView cdImage,
      @NonNull ImageView dailySpecialSongEnterImage, @NonNull ImageView nextImage,
      @NonNull ImageView playingStateImage, @NonNull ImageView previousImage,
      @NonNull LinearLayout playerLayout, @NonNull LinearLayout loadingSetLayout,
      @NonNull TextView lottieTextView, @NonNull LottieAnimationView lottieView,
      @NonNull RingtonePlayProgressView progressView, @NonNull RingtoneTabView tabView,
      @NonNull TextView ringtoneNameText, @NonNull ViewPager2 contentPager) {
    this.rootLayout = rootLayout;
    this.cdImage = cdImage;
    this.dailySpecialSongEnterImage = dailySpecialSongEnterImage;
    this.nextImage = nextImage;
    this.playingStateImage = playingStateImage;
    this.previousImage = previousImage;
    this.playerLayout = playerLayout;
    this.loadingSetLayout = loadingSetLayout;
    this.lottieView = lottieView;
    this.progressView = progressView;
    this.tabView = tabView;
    this.ringtoneNameText = ringtoneNameText;
    this.contentPager = contentPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRingtoneCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false leaves the returned root detached, with no layout params
    // generated from a container.
    View rootView = inflater.inflate(R.layout.fragment_ringtone_category, null, false);
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Each step stores the id before its lookup, so after a break id still holds the one that
    // failed; if iv_cd and iv_daily_special_song_enter are found but iv_next is not, id equals
    // R.id.iv_next.
    missingId: {
      id = R.id.iv_cd;
      ImageView cdImage = rootView.findViewById(id);
      if (cdImage == null) {
        break missingId;
      }

      id = R.id.iv_daily_special_song_enter;
      ImageView dailySpecialSongEnterImage = rootView.findViewById(id);
      if (dailySpecialSongEnterImage == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView nextImage = rootView.findViewById(id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.iv_playing_state;
      ImageView playingStateImage = rootView.findViewById(id);
      if (playingStateImage == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView previousImage = rootView.findViewById(id);
      if (previousImage == null) {
        break missingId;
      }

      id = R.id.ll_player;
      LinearLayout playerLayout = rootView.findViewById(id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.loading_set_show;
      LinearLayout loadingSetLayout = rootView.findViewById(id);
      if (loadingSetLayout == null) {
        break missingId;
      }

      id = R.id.lottie_text;
      TextView lottieText = rootView.findViewById(id);
      if (lottieText == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.progress;
      RingtonePlayProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tl_classify;
      RingtoneTabView tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.tv_ringtone_name;
      TextView ringtoneNameText = rootView.findViewById(id);
      if (ringtoneNameText == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 contentPager = rootView.findViewById(id);
      if (contentPager == null) {
        break missingId;
      }

      // Reached only if all thirteen lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new FragmentRingtoneCategoryBinding((FrameLayout) rootView, cdImage,
          dailySpecialSongEnterImage, nextImage, playingStateImage, previousImage, playerLayout,
          loadingSetLayout, lottieText, lottieView, progressView, tabView, ringtoneNameText,
          contentPager);
    }
    // getResourceName turns the failed id into its full package:type/entry name, which is appended
    // to the decoded prefix so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
