/*
 * View binding for the view_world_card layout, holding its root FrameLayout and twenty child
 * views. These are nine UTTextViews, four FrameLayouts, two AppCompatImageViews, a UTButton, a
 * LinearLayout, a ShimmerFrameLayout, a OneLineLayout and a UserStatusViewFlipper. inflate
 * inflates detached, optionally adds the root to a parent, and hands it to bind. bind looks each
 * child up by id in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. The binding is built only when all twenty are found.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.OneLineLayout;
import io.cybezo.ui.im.view.UserStatusViewFlipper;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public final class ViewWorldCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind was called with.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up first, so a layout lacking it reports this id even if later ids are missing too.
   */
  @NonNull
  public final UTButton btnUnlock;

  /**
   * Typed as a UTTextView, separate from btnUnlock; both must exist for bind to succeed.
   */
  @NonNull
  public final UTTextView btnUnlockDisabled;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final UserStatusViewFlipper flipper;

  @NonNull
  public final AppCompatImageView imgEarth;

  @NonNull
  public final AppCompatImageView imgMark;

  /**
   * A different view from lytCountdown; each has its own id and lookup.
   */
  @NonNull
  public final LinearLayout layoutCountdownTime;

  /**
   * Looked up under layout_shimmer; the snake_case ids in this layout map to camelCase fields.
   */
  @NonNull
  public final ShimmerFrameLayout layoutShimmer;

  @NonNull
  public final OneLineLayout layoutWorldHint;

  @NonNull
  public final FrameLayout lytCountdown;

  @NonNull
  public final FrameLayout lytPlaces;

  @NonNull
  public final FrameLayout lytUnlock;

  @NonNull
  public final UTTextView tvHour;

  @NonNull
  public final UTTextView tvLockWorldHint;

  @NonNull
  public final UTTextView tvLockWorldHintName;

  @NonNull
  public final UTTextView tvMinute;

  @NonNull
  public final UTTextView tvSecond;

  @NonNull
  public final UTTextView tvUnlock;

  @NonNull
  public final UTTextView tvWorldHint;

  @NonNull
  public final UTTextView tvWorldHintName;

  /**
   * Private, so instances come only from bind, which has confirmed every argument is non-null.
   */
  private ViewWorldCardBinding(@NonNull FrameLayout rootView, @NonNull UTButton btnUnlock,
      @NonNull UTTextView btnUnlockDisabled, @NonNull FrameLayout cardView,
      @NonNull UserStatusViewFlipper flipper, @NonNull AppCompatImageView imgEarth,
      @NonNull AppCompatImageView imgMark, @NonNull LinearLayout layoutCountdownTime,
      @NonNull ShimmerFrameLayout layoutShimmer, @NonNull OneLineLayout layoutWorldHint,
      @NonNull FrameLayout lytCountdown, @NonNull FrameLayout lytPlaces,
      @NonNull FrameLayout lytUnlock, @NonNull UTTextView tvHour,
      @NonNull UTTextView tvLockWorldHint, @NonNull UTTextView tvLockWorldHintName,
      @NonNull UTTextView tvMinute, @NonNull UTTextView tvSecond, @NonNull UTTextView tvUnlock,
      @NonNull UTTextView tvWorldHint, @NonNull UTTextView tvWorldHintName) {
    this.rootView = rootView;
    this.btnUnlock = btnUnlock;
    this.btnUnlockDisabled = btnUnlockDisabled;
    this.cardView = cardView;
    this.flipper = flipper;
    this.imgEarth = imgEarth;
    this.imgMark = imgMark;
    this.layoutCountdownTime = layoutCountdownTime;
    this.layoutShimmer = layoutShimmer;
    this.layoutWorldHint = layoutWorldHint;
    this.lytCountdown = lytCountdown;
    this.lytPlaces = lytPlaces;
    this.lytUnlock = lytUnlock;
    this.tvHour = tvHour;
    this.tvLockWorldHint = tvLockWorldHint;
    this.tvLockWorldHintName = tvLockWorldHintName;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.tvUnlock = tvUnlock;
    this.tvWorldHint = tvWorldHint;
    this.tvWorldHintName = tvWorldHintName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorldCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorldCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens below, so bind always receives
    // the inflated root itself.
    View root = inflater.inflate(R.layout.view_world_card, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorldCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before looking it up, so the error path after the block can name
      // whichever lookup failed.
      id = R.id.btnUnlock;
      // findChildViewById searches rootView's descendants, and the assignment casts the result. A
      // view of another type under this id throws ClassCastException rather than the missing-id
      // error.
      UTButton btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.btnUnlockDisabled;
      UTTextView btnUnlockDisabled = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockDisabled == null) {
        break missingId;
      }

      id = R.id.cardView;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.flipper;
      UserStatusViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.imgEarth;
      AppCompatImageView imgEarth = ViewBindings.findChildViewById(rootView, id);
      if (imgEarth == null) {
        break missingId;
      }

      id = R.id.imgMark;
      AppCompatImageView imgMark = ViewBindings.findChildViewById(rootView, id);
      if (imgMark == null) {
        break missingId;
      }

      // From here several ids are snake_case, so the layout id and the field name differ, for
      // example layout_countdown_time and layoutCountdownTime.
      id = R.id.layout_countdown_time;
      LinearLayout layoutCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdownTime == null) {
        break missingId;
      }

      id = R.id.layout_shimmer;
      ShimmerFrameLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }

      id = R.id.layout_world_hint;
      OneLineLayout layoutWorldHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorldHint == null) {
        break missingId;
      }

      id = R.id.lytCountdown;
      FrameLayout lytCountdown = ViewBindings.findChildViewById(rootView, id);
      if (lytCountdown == null) {
        break missingId;
      }

      id = R.id.lytPlaces;
      FrameLayout lytPlaces = ViewBindings.findChildViewById(rootView, id);
      if (lytPlaces == null) {
        break missingId;
      }

      id = R.id.lytUnlock;
      FrameLayout lytUnlock = ViewBindings.findChildViewById(rootView, id);
      if (lytUnlock == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      UTTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_lock_world_hint;
      UTTextView tvLockWorldHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLockWorldHint == null) {
        break missingId;
      }

      id = R.id.tv_lock_world_hint_name;
      UTTextView tvLockWorldHintName = ViewBindings.findChildViewById(rootView, id);
      if (tvLockWorldHintName == null) {
        break missingId;
      }

      // Order decides the message: if only tv_minute and tvUnlock are absent, tv_minute is reached
      // first and is the one named.
      id = R.id.tv_minute;
      UTTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      UTTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvUnlock;
      UTTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tv_world_hint;
      UTTextView tvWorldHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWorldHint == null) {
        break missingId;
      }

      id = R.id.tv_world_hint_name;
      UTTextView tvWorldHintName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorldHintName == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the root cast requires a FrameLayout.
      return new ViewWorldCardBinding((FrameLayout) rootView, btnUnlock, btnUnlockDisabled,
          cardView, flipper, imgEarth, imgMark, layoutCountdownTime, layoutShimmer, layoutWorldHint,
          lytCountdown, lytPlaces, lytUnlock, tvHour, tvLockWorldHint, tvLockWorldHintName,
          tvMinute, tvSecond, tvUnlock, tvWorldHint, tvWorldHintName);
    }
    // getResourceName turns the numeric id into its full resource name and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
