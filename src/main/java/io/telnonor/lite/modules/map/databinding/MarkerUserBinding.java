/*
 * Binds the marker_user layout to 36 typed child views plus its ConstraintLayout root. inflate
 * builds the view tree and passes the root to bind, and bind can also be called directly on a root
 * inflated elsewhere. bind fetches the children by ID in alphabetical order and stops at the first
 * one that is absent. Otherwise it passes all 36 to the private constructor, so a returned
 * instance never holds a null view. Each lookup's declared class must match the class the layout
 * file uses for that ID, or bind fails with ClassCastException.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.BatteryLayout;
import io.telnonor.lite.widget.AvatarImageView;
import io.cybezo.utwidget.UTTextView;

public final class MarkerUserBinding implements ViewBinding {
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
  public final RelativeLayout fuzzyCircleLayout;

  @NonNull
  public final LinearLayout fuzzyLayout;

  @NonNull
  public final LottieAnimationView fuzzyLottie;

  @NonNull
  public final AvatarImageView imgCollisionAvatar;

  @NonNull
  public final UTTextView inAppTv;

  @NonNull
  public final LottieAnimationView interPhoneLottie;

  @NonNull
  public final FrameLayout layoutCollisionUser;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final AppCompatImageView markerBg;

  @NonNull
  public final AppCompatImageView markerFootIv;

  @NonNull
  public final AppCompatImageView markerFootprint;

  @NonNull
  public final AppCompatImageView markerSmallIv;

  @NonNull
  public final LottieAnimationView moodLottie;

  @NonNull
  public final FrameLayout msgLayout;

  @NonNull
  public final UTTextView nicknameTv;

  @NonNull
  public final LinearLayoutCompat notLocationLayout;

  @NonNull
  public final LottieAnimationView notLocationLottie;

  @NonNull
  public final LinearLayoutCompat notShareLocationLayout;

  @NonNull
  public final LottieAnimationView notShareLocationLottie;

  @NonNull
  public final LinearLayoutCompat offlineLayout;

  @NonNull
  public final LottieAnimationView offlineLottie;

  @NonNull
  public final UTTextView offlineTv;

  @NonNull
  public final AppCompatImageView rippleIv;

  @NonNull
  public final AppCompatImageView runningIv;

  @NonNull
  public final LottieAnimationView sleepLottie;

  @NonNull
  public final AppCompatImageView sleepShadeIv;

  @NonNull
  public final UTTextView sleepTv;

  @NonNull
  public final UTTextView speedTv;

  @NonNull
  public final UTTextView stayTv;

  @NonNull
  public final ConstraintLayout tailLayout;

  @NonNull
  public final UTTextView timeTv;

  @NonNull
  public final AppCompatImageView whatsUpIv;

  /**
   * Private; takes the root first, then the 36 children in the same alphabetical order bind finds
   * them, and only stores them.
   */
  private MarkerUserBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatarIv,
      @NonNull ConstraintLayout avatarLayout, @NonNull BatteryLayout batteryLayout,
      @NonNull UTTextView coverCountTv, @NonNull RelativeLayout fuzzyCircleLayout,
      @NonNull LinearLayout fuzzyLayout, @NonNull LottieAnimationView fuzzyLottie,
      @NonNull AvatarImageView imgCollisionAvatar, @NonNull UTTextView inAppTv,
      @NonNull LottieAnimationView interPhoneLottie, @NonNull FrameLayout layoutCollisionUser,
      @NonNull ProgressBar loadingPb, @NonNull AppCompatImageView markerBg,
      @NonNull AppCompatImageView markerFootIv, @NonNull AppCompatImageView markerFootprint,
      @NonNull AppCompatImageView markerSmallIv, @NonNull LottieAnimationView moodLottie,
      @NonNull FrameLayout msgLayout, @NonNull UTTextView nicknameTv,
      @NonNull LinearLayoutCompat notLocationLayout,
      @NonNull LottieAnimationView notLocationLottie,
      @NonNull LinearLayoutCompat notShareLocationLayout,
      @NonNull LottieAnimationView notShareLocationLottie,
      @NonNull LinearLayoutCompat offlineLayout, @NonNull LottieAnimationView offlineLottie,
      @NonNull UTTextView offlineTv, @NonNull AppCompatImageView rippleIv,
      @NonNull AppCompatImageView runningIv, @NonNull LottieAnimationView sleepLottie,
      @NonNull AppCompatImageView sleepShadeIv, @NonNull UTTextView sleepTv,
      @NonNull UTTextView speedTv, @NonNull UTTextView stayTv,
      @NonNull ConstraintLayout tailLayout, @NonNull UTTextView timeTv,
      @NonNull AppCompatImageView whatsUpIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.avatarLayout = avatarLayout;
    this.batteryLayout = batteryLayout;
    this.coverCountTv = coverCountTv;
    this.fuzzyCircleLayout = fuzzyCircleLayout;
    this.fuzzyLayout = fuzzyLayout;
    this.fuzzyLottie = fuzzyLottie;
    this.imgCollisionAvatar = imgCollisionAvatar;
    this.inAppTv = inAppTv;
    this.interPhoneLottie = interPhoneLottie;
    this.layoutCollisionUser = layoutCollisionUser;
    this.loadingPb = loadingPb;
    this.markerBg = markerBg;
    this.markerFootIv = markerFootIv;
    this.markerFootprint = markerFootprint;
    this.markerSmallIv = markerSmallIv;
    this.moodLottie = moodLottie;
    this.msgLayout = msgLayout;
    this.nicknameTv = nicknameTv;
    this.notLocationLayout = notLocationLayout;
    this.notLocationLottie = notLocationLottie;
    this.notShareLocationLayout = notShareLocationLayout;
    this.notShareLocationLottie = notShareLocationLottie;
    this.offlineLayout = offlineLayout;
    this.offlineLottie = offlineLottie;
    this.offlineTv = offlineTv;
    this.rippleIv = rippleIv;
    this.runningIv = runningIv;
    this.sleepLottie = sleepLottie;
    this.sleepShadeIv = sleepShadeIv;
    this.sleepTv = sleepTv;
    this.speedTv = speedTv;
    this.stayTv = stayTv;
    this.tailLayout = tailLayout;
    this.timeTv = timeTv;
    this.whatsUpIv = whatsUpIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root captured by bind, which is the same object for the whole life of this
    // binding.
    return rootView;
  }

  @NonNull
  public static MarkerUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is supplied, so the root's layout parameters are not resolved
    // against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root, which bind needs, rather
    // than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.marker_user, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing or wrongly typed child makes this call throw, after the view may already have
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static MarkerUserBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      // findChildViewById searches rootView's descendants, not rootView itself. Its generic result
      // is cast to the declared type on assignment.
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
      // If battery_layout exists but is not a BatteryLayout, this assignment throws
      // ClassCastException instead of reaching the null check.
      BatteryLayout batteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.cover_count_tv;
      UTTextView coverCountTv = ViewBindings.findChildViewById(rootView, id);
      if (coverCountTv == null) {
        break missingId;
      }

      id = R.id.fuzzy_circle_layout;
      RelativeLayout fuzzyCircleLayout = ViewBindings.findChildViewById(rootView, id);
      if (fuzzyCircleLayout == null) {
        break missingId;
      }

      id = R.id.fuzzy_layout;
      LinearLayout fuzzyLayout = ViewBindings.findChildViewById(rootView, id);
      if (fuzzyLayout == null) {
        break missingId;
      }

      id = R.id.fuzzy_lottie;
      LottieAnimationView fuzzyLottie = ViewBindings.findChildViewById(rootView, id);
      if (fuzzyLottie == null) {
        break missingId;
      }

      id = R.id.img_collision_avatar;
      // Same rule for AvatarImageView: a plain image view under img_collision_avatar fails here.
      AvatarImageView imgCollisionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgCollisionAvatar == null) {
        break missingId;
      }

      id = R.id.in_app_tv;
      UTTextView inAppTv = ViewBindings.findChildViewById(rootView, id);
      if (inAppTv == null) {
        break missingId;
      }

      id = R.id.inter_phone_lottie;
      LottieAnimationView interPhoneLottie = ViewBindings.findChildViewById(rootView, id);
      if (interPhoneLottie == null) {
        break missingId;
      }

      id = R.id.layout_collision_user;
      FrameLayout layoutCollisionUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollisionUser == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.marker_bg;
      AppCompatImageView markerBg = ViewBindings.findChildViewById(rootView, id);
      if (markerBg == null) {
        break missingId;
      }

      id = R.id.marker_foot_iv;
      AppCompatImageView markerFootIv = ViewBindings.findChildViewById(rootView, id);
      if (markerFootIv == null) {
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

      id = R.id.msg_layout;
      FrameLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      UTTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.not_location_layout;
      // Expects LinearLayoutCompat; a LinearLayout under this ID throws ClassCastException.
      LinearLayoutCompat notLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notLocationLayout == null) {
        break missingId;
      }

      id = R.id.not_location_lottie;
      LottieAnimationView notLocationLottie = ViewBindings.findChildViewById(rootView, id);
      if (notLocationLottie == null) {
        break missingId;
      }

      id = R.id.not_share_location_layout;
      LinearLayoutCompat notShareLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notShareLocationLayout == null) {
        break missingId;
      }

      id = R.id.not_share_location_lottie;
      LottieAnimationView notShareLocationLottie = ViewBindings.findChildViewById(rootView, id);
      if (notShareLocationLottie == null) {
        break missingId;
      }

      id = R.id.offline_layout;
      LinearLayoutCompat offlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }

      id = R.id.offline_lottie;
      LottieAnimationView offlineLottie = ViewBindings.findChildViewById(rootView, id);
      if (offlineLottie == null) {
        break missingId;
      }

      id = R.id.offline_tv;
      UTTextView offlineTv = ViewBindings.findChildViewById(rootView, id);
      if (offlineTv == null) {
        break missingId;
      }

      id = R.id.ripple_iv;
      AppCompatImageView rippleIv = ViewBindings.findChildViewById(rootView, id);
      if (rippleIv == null) {
        break missingId;
      }

      id = R.id.running_iv;
      AppCompatImageView runningIv = ViewBindings.findChildViewById(rootView, id);
      if (runningIv == null) {
        break missingId;
      }

      id = R.id.sleep_lottie;
      LottieAnimationView sleepLottie = ViewBindings.findChildViewById(rootView, id);
      if (sleepLottie == null) {
        break missingId;
      }

      id = R.id.sleep_shade_iv;
      AppCompatImageView sleepShadeIv = ViewBindings.findChildViewById(rootView, id);
      if (sleepShadeIv == null) {
        break missingId;
      }

      id = R.id.sleep_tv;
      UTTextView sleepTv = ViewBindings.findChildViewById(rootView, id);
      if (sleepTv == null) {
        break missingId;
      }

      id = R.id.speed_tv;
      UTTextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.stay_tv;
      UTTextView stayTv = ViewBindings.findChildViewById(rootView, id);
      if (stayTv == null) {
        break missingId;
      }

      id = R.id.tail_layout;
      ConstraintLayout tailLayout = ViewBindings.findChildViewById(rootView, id);
      if (tailLayout == null) {
        break missingId;
      }

      id = R.id.time_tv;
      UTTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.whats_up_iv;
      AppCompatImageView whatsUpIv = ViewBindings.findChildViewById(rootView, id);
      // whats_up_iv comes last alphabetically, so it is reported missing only when the other 35
      // lookups have all succeeded.
      if (whatsUpIv == null) {
        break missingId;
      }

      // All 36 children are non-null here; the remaining risk is the cast of the root to
      // ConstraintLayout.
      return new MarkerUserBinding((ConstraintLayout) rootView, avatarIv, avatarLayout, batteryLayout,
          coverCountTv, fuzzyCircleLayout, fuzzyLayout, fuzzyLottie, imgCollisionAvatar, inAppTv,
          interPhoneLottie, layoutCollisionUser, loadingPb, markerBg, markerFootIv, markerFootprint,
          markerSmallIv, moodLottie, msgLayout, nicknameTv, notLocationLayout, notLocationLottie,
          notShareLocationLayout, notShareLocationLottie, offlineLayout, offlineLottie, offlineTv,
          rippleIv, runningIv, sleepLottie, sleepShadeIv, sleepTv, speedTv, stayTv, tailLayout,
          timeTv, whatsUpIv);
    }
    // Reports only the first failure in ID order. If fuzzy_lottie and time_tv are both absent, the
    // exception reads "Missing required view with ID: " followed by the package-qualified form
    // ending in id/fuzzy_lottie.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
