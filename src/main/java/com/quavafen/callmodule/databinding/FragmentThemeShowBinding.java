package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.LoadFailView;
import com.quavafen.callshow.StringDecoder;

public final class FragmentThemeShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LoadFailView loadFailView;

  @NonNull
  public final LinearLayout loadingSetLayout;

  @NonNull
  public final TextView lottieText;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LottieAnimationView guideLottieView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView voiceTipText;

  private FragmentThemeShowBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LoadFailView loadFailView, @NonNull LinearLayout loadingSetLayout,
      @NonNull TextView lottieText, @NonNull LottieAnimationView lottieView,
      @NonNull LottieAnimationView guideLottieView, @NonNull RecyclerView contentList,
      @NonNull RecyclerView rvTitleList, @NonNull TextView voiceTipText) {
    this.rootLayout = rootLayout;
    this.loadFailView = loadFailView;
    this.loadingSetLayout = loadingSetLayout;
    this.lottieText = lottieText;
    this.lottieView = lottieView;
    this.guideLottieView = guideLottieView;
    this.contentList = contentList;
    this.voiceTipText = voiceTipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentThemeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.fragment_theme_show, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.loadFailView;
      LoadFailView loadFailView = rootView.findViewById(id);
      if (loadFailView == null) {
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

      id = R.id.lottie_view_guide;
      LottieAnimationView guideLottieView = rootView.findViewById(id);
      if (guideLottieView == null) {
        break missingId;
      }

      id = R.id.rv_content_list;
      RecyclerView contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.rv_title_list;
      RecyclerView rvTitleList = rootView.findViewById(id);
      if (rvTitleList == null) {
        break missingId;
      }

      id = R.id.tv_voice_tip;
      TextView voiceTipText = rootView.findViewById(id);
      if (voiceTipText == null) {
        break missingId;
      }

      return new FragmentThemeShowBinding((ConstraintLayout) rootView, loadFailView,
          loadingSetLayout, lottieText, lottieView, guideLottieView, contentList, rvTitleList,
          voiceTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
