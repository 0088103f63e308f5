/*
 * Gives typed access to the seventeen views of the activity_new_user_setting layout, among them
 * two containers, a checkbox, two Lottie animation views, two loading indicators and plain views
 * used as masks. inflate produces the tree from the layout resource and passes its root, which
 * must be a FrameLayout, to bind. bind resolves each id in a fixed order and constructs the holder
 * only once all of them are found. The first missing id stops the search and is reported through a
 * NullPointerException carrying its resource name.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import callshow.common.view.LoadingView;
import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;

public final class ActivityNewUserSettingBinding implements ViewBinding {
  /**
   * The layout's outermost view, also the one bind searched under; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final CheckBox notifySwitch;

  @NonNull
  public final TextView notifyTipText;

  @NonNull
  public final TextView channelTipText;

  @NonNull
  public final ImageView channelTipImage;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Declared as a plain View, so a view of any class with the confirm_mask id satisfies the
   * lookup.
   */
  @NonNull
  public final View confirmMask;

  @NonNull
  public final LottieAnimationView switchAnimation;

  @NonNull
  public final View animationMask;

  @NonNull
  public final LottieAnimationView settingAnimation;

  @NonNull
  public final LoadingView videoLoading;

  @NonNull
  public final LoadingView settingLoading;

  private ActivityNewUserSettingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout videoContainer, @NonNull LinearLayout contentLayout, @NonNull ImageView closeButton, @NonNull TextView countDownText, @NonNull CheckBox notifySwitch, @NonNull TextView notifyTipText, @NonNull TextView channelTipText, @NonNull ImageView channelTipImage, @NonNull TextView confirmButton, @NonNull TextView cancelButton, @NonNull FrameLayout adContainer, @NonNull View confirmMask, @NonNull LottieAnimationView switchAnimation, @NonNull View animationMask, @NonNull LottieAnimationView settingAnimation, @NonNull LoadingView videoLoading, @NonNull LoadingView settingLoading) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.countDownText = countDownText;
    this.notifySwitch = notifySwitch;
    this.notifyTipText = notifyTipText;
    this.channelTipText = channelTipText;
    this.channelTipImage = channelTipImage;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.adContainer = adContainer;
    this.confirmMask = confirmMask;
    this.switchAnimation = switchAnimation;
    this.animationMask = animationMask;
    this.settingAnimation = settingAnimation;
    this.videoLoading = videoLoading;
    this.settingLoading = settingLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false makes inflate return the layout root rather than parent,
   * and bind needs that root; parent is still used for layout parameters. Passing true without a
   * parent fails at addView, so the one-argument overload passes null and false.
   */
  @NonNull
  public static ActivityNewUserSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserSettingBinding bind(@NonNull View rootView) {
    // id holds the most recent id searched for; when the block is left early it names the missing
    // view, which is what the message below reports.
    int id;
    missingId: {
      id = R.id.video_container;
      FrameLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Field names do not follow the ids here. closeButton comes from iv_close, and below,
      // confirmButton and cancelButton come from tv_count_down and tv_cancel, so code searching by
      // id must map them through these lines.
      id = R.id.iv_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.count_down_text;
      TextView countDownText = rootView.findViewById(id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.notify_switch;
      CheckBox notifySwitch = rootView.findViewById(id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.notify_tip_text;
      TextView notifyTipText = rootView.findViewById(id);
      if (notifyTipText == null) {
        break missingId;
      }

      id = R.id.channel_tip_text;
      TextView channelTipText = rootView.findViewById(id);
      if (channelTipText == null) {
        break missingId;
      }

      id = R.id.channel_tip_image;
      ImageView channelTipImage = rootView.findViewById(id);
      if (channelTipImage == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.confirm_mask;
      View confirmMask = rootView.findViewById(id);
      if (confirmMask == null) {
        break missingId;
      }

      // The LottieAnimationView lookups are typed, so the generic result of findViewById is cast
      // on assignment and fails if a view with this id is of another class.
      id = R.id.switch_animation;
      LottieAnimationView switchAnimation = rootView.findViewById(id);
      if (switchAnimation == null) {
        break missingId;
      }

      id = R.id.animation_mask;
      View animationMask = rootView.findViewById(id);
      if (animationMask == null) {
        break missingId;
      }

      id = R.id.setting_animation;
      LottieAnimationView settingAnimation = rootView.findViewById(id);
      if (settingAnimation == null) {
        break missingId;
      }

      id = R.id.video_loading;
      LoadingView videoLoading = rootView.findViewById(id);
      if (videoLoading == null) {
        break missingId;
      }

      id = R.id.setting_loading;
      LoadingView settingLoading = rootView.findViewById(id);
      if (settingLoading == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after every child has been found, so a root of
      // the wrong type surfaces as a ClassCastException rather than as a missing view.
      return new ActivityNewUserSettingBinding((FrameLayout) rootView, videoContainer, contentLayout, closeButton, countDownText, notifySwitch, notifyTipText, channelTipText, channelTipImage, confirmButton, cancelButton, adContainer, confirmMask, switchAnimation, animationMask, settingAnimation, videoLoading, settingLoading);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message names the
    // missing view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
