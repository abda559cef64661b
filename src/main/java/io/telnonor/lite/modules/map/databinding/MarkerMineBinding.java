package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.BatteryLayout;

/**
 * Binds R.layout.marker_mine: its root and the 17 views that the code reads.
 */
public final class MarkerMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final BatteryLayout batteryLayout;

  @NonNull
  public final UTTextView coverCountTv;

  @NonNull
  public final AppCompatImageView directionIv;

  @NonNull
  public final UTTextView inAppTv;

  @NonNull
  public final LinearLayout layoutBatteryAndLocMode;

  @NonNull
  public final AppCompatImageView markerBg;

  @NonNull
  public final AppCompatImageView markerFootprint;

  @NonNull
  public final AppCompatImageView markerSmallIv;

  @NonNull
  public final LottieAnimationView moodLottie;

  @NonNull
  public final UTTextView nicknameTv;

  @NonNull
  public final AppCompatImageView rippleIv;

  @NonNull
  public final UTTextView speedTv;

  @NonNull
  public final ConstraintLayout tailLayout;

  @NonNull
  public final UTTextView timeTv;

  @NonNull
  public final UTTextView tvLocMode;

  private MarkerMineBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatarIv, @NonNull ConstraintLayout avatarLayout, @NonNull BatteryLayout batteryLayout, @NonNull UTTextView coverCountTv, @NonNull AppCompatImageView directionIv, @NonNull UTTextView inAppTv, @NonNull LinearLayout layoutBatteryAndLocMode, @NonNull AppCompatImageView markerBg, @NonNull AppCompatImageView markerFootprint, @NonNull AppCompatImageView markerSmallIv, @NonNull LottieAnimationView moodLottie, @NonNull UTTextView nicknameTv, @NonNull AppCompatImageView rippleIv, @NonNull UTTextView speedTv, @NonNull ConstraintLayout tailLayout, @NonNull UTTextView timeTv, @NonNull UTTextView tvLocMode) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.avatarLayout = avatarLayout;
    this.batteryLayout = batteryLayout;
    this.coverCountTv = coverCountTv;
    this.directionIv = directionIv;
    this.inAppTv = inAppTv;
    this.layoutBatteryAndLocMode = layoutBatteryAndLocMode;
    this.markerBg = markerBg;
    this.markerFootprint = markerFootprint;
    this.markerSmallIv = markerSmallIv;
    this.moodLottie = moodLottie;
    this.nicknameTv = nicknameTv;
    this.rippleIv = rippleIv;
    this.speedTv = speedTv;
    this.tailLayout = tailLayout;
    this.timeTv = timeTv;
    this.tvLocMode = tvLocMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.battery_layout;
      BatteryLayout batteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.cover_count_tv;
      UTTextView coverCountTv = ViewBindings.findChildViewById(rootView, id);
      if (coverCountTv == null) {
        break missingId;
      }

      id = R.id.directionIv;
      AppCompatImageView directionIv = ViewBindings.findChildViewById(rootView, id);
      if (directionIv == null) {
        break missingId;
      }

      id = R.id.in_app_tv;
      UTTextView inAppTv = ViewBindings.findChildViewById(rootView, id);
      if (inAppTv == null) {
        break missingId;
      }

      id = R.id.layoutBatteryAndLocMode;
      LinearLayout layoutBatteryAndLocMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatteryAndLocMode == null) {
        break missingId;
      }

      id = R.id.marker_bg;
      AppCompatImageView markerBg = ViewBindings.findChildViewById(rootView, id);
      if (markerBg == null) {
        break missingId;
      }

      id = R.id.marker_footprint;
      AppCompatImageView markerFootprint = ViewBindings.findChildViewById(rootView, id);
      if (markerFootprint == null) {
        break missingId;
      }

      id = R.id.marker_small_iv;
      AppCompatImageView markerSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (markerSmallIv == null) {
        break missingId;
      }

      id = R.id.mood_lottie;
      LottieAnimationView moodLottie = ViewBindings.findChildViewById(rootView, id);
      if (moodLottie == null) {
        break missingId;
      }

      id = R.id.nicknameTv;
      UTTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.ripple_iv;
      AppCompatImageView rippleIv = ViewBindings.findChildViewById(rootView, id);
      if (rippleIv == null) {
        break missingId;
      }

      id = R.id.speed_tv;
      UTTextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.tail_layout;
      ConstraintLayout tailLayout = ViewBindings.findChildViewById(rootView, id);
      if (tailLayout == null) {
        break missingId;
      }

      id = R.id.timeTv;
      UTTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tvLocMode;
      UTTextView tvLocMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocMode == null) {
        break missingId;
      }

      return new MarkerMineBinding((ConstraintLayout) rootView, avatarIv, avatarLayout, batteryLayout, coverCountTv, directionIv, inAppTv, layoutBatteryAndLocMode, markerBg, markerFootprint, markerSmallIv, moodLottie, nicknameTv, rippleIv, speedTv, tailLayout, timeTv, tvLocMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
