/*
 * Maps the activity_daily_special_song layout onto sixteen typed fields under a LinearLayout root.
 * They cover a back button, day and date texts, auto-play and play-all controls, a song list
 * RecyclerView, a disc image and song title, and a RingtonePlayProgressView. They also cover
 * previous, play/pause and next buttons, loading and load-failure views, and a setting mask view
 * with a Lottie animation. Callers inflate the layout or pass an existing root to bind, which
 * resolves every id in turn. It builds the binding only when all sixteen views are present.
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
import callshow.common.view.LoadingView;
import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ringtone.widget.RingtonePlayProgressView;
import com.quavafen.callmodule.ui.view.LoadFailView;

public final class ActivityDailySpecialSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from their layout ids here: backButton is bound from iv_back. The same
   * holds for autoPlayButton, playAllButton, previousButton, playPauseButton and nextButton, so
   * search the layout by id rather than by field name.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView autoPlayButton;

  @NonNull
  public final TextView playAllButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView ivDisc;

  @NonNull
  public final TextView tvSongTitle;

  @NonNull
  public final RingtonePlayProgressView playProgressView;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LoadFailView loadFailView;

  /**
   * Declared as a plain View, so any view type under setting_mask in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View settingMask;

  @NonNull
  public final LottieAnimationView settingLottie;

  private ActivityDailySpecialSongBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView tvDay, @NonNull TextView tvDate, @NonNull ImageView autoPlayButton, @NonNull TextView playAllButton, @NonNull RecyclerView recyclerView, @NonNull ImageView ivDisc, @NonNull TextView tvSongTitle, @NonNull RingtonePlayProgressView playProgressView, @NonNull ImageView previousButton, @NonNull ImageView playPauseButton, @NonNull ImageView nextButton, @NonNull LoadingView loadingView, @NonNull LoadFailView loadFailView, @NonNull View settingMask, @NonNull LottieAnimationView settingLottie) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tvDay = tvDay;
    this.tvDate = tvDate;
    this.autoPlayButton = autoPlayButton;
    this.playAllButton = playAllButton;
    this.recyclerView = recyclerView;
    this.ivDisc = ivDisc;
    this.tvSongTitle = tvSongTitle;
    this.playProgressView = playProgressView;
    this.previousButton = previousButton;
    this.playPauseButton = playPauseButton;
    this.nextButton = nextButton;
    this.loadingView = loadingView;
    this.loadFailView = loadFailView;
    this.settingMask = settingMask;
    this.settingLottie = settingLottie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailySpecialSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailySpecialSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, so bind receives the
    // LinearLayout rather than the parent. parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_daily_special_song, parent, false);
    // Attaching is done separately after inflation; a true flag with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailySpecialSongBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved; when a check breaks out of the labelled block, this still
    // holds the id of the view that was not found.
    int id;
    missingId: {
      // Lookups run in field order, so only the first missing id is reported. If tv_day is present
      // but tv_date is not, the later ids are never checked and the message names tv_date.
      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.iv_auto_play;
      ImageView autoPlayButton = rootView.findViewById(id);
      if (autoPlayButton == null) {
        break missingId;
      }

      id = R.id.tv_play_all;
      TextView playAllButton = rootView.findViewById(id);
      if (playAllButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.iv_disc;
      ImageView ivDisc = rootView.findViewById(id);
      if (ivDisc == null) {
        break missingId;
      }

      id = R.id.tv_song_title;
      TextView tvSongTitle = rootView.findViewById(id);
      if (tvSongTitle == null) {
        break missingId;
      }

      id = R.id.play_progress_view;
      RingtonePlayProgressView playProgressView = rootView.findViewById(id);
      if (playProgressView == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView previousButton = rootView.findViewById(id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView playPauseButton = rootView.findViewById(id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.load_fail_view;
      LoadFailView loadFailView = rootView.findViewById(id);
      if (loadFailView == null) {
        break missingId;
      }

      id = R.id.setting_mask;
      View settingMask = rootView.findViewById(id);
      if (settingMask == null) {
        break missingId;
      }

      id = R.id.setting_lottie;
      LottieAnimationView settingLottie = rootView.findViewById(id);
      if (settingLottie == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be the layout's LinearLayout root; another
      // type throws ClassCastException.
      return new ActivityDailySpecialSongBinding((LinearLayout) rootView, backButton, tvDay, tvDate, autoPlayButton, playAllButton, recyclerView, ivDisc, tvSongTitle, playProgressView, previousButton, playPauseButton, nextButton, loadingView, loadFailView, settingMask, settingLottie);
    }
    // getResourceName yields the package:type/entry form of the missing id, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
