/*
 * Holds typed references to the twelve child views of the personal world card layout and offers
 * two ways to build them. inflate adds the layout's views directly into a required parent and then
 * binds against that parent, so the parent itself becomes the root. bind can also be called on an
 * existing view. bind looks up every child id in a fixed order and either returns a complete
 * binding or throws naming the first id it could not find, so every public field is non-null once
 * a binding exists.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.telnonor.lite.player.UTBasicPlayer;
import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.OneLineLayout;
import io.cybezo.utwidget.UTTextView;

public final class LayoutPersonalWorldCardBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate this is the caller's parent group, not a view created
   * by the layout, so detaching or removing the root affects that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgEarth;

  @NonNull
  public final LinearLayout layoutCountdownTime;

  @NonNull
  public final ShimmerFrameLayout layoutShimmer;

  @NonNull
  public final OneLineLayout layoutWorldHint;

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
  public final UTTextView tvWorldHint;

  @NonNull
  public final UTTextView tvWorldHintName;

  @NonNull
  public final UTBasicPlayer videoEarth;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * was found.
   */
  private LayoutPersonalWorldCardBinding(@NonNull View rootView, @NonNull ImageView imgEarth,
      @NonNull LinearLayout layoutCountdownTime, @NonNull ShimmerFrameLayout layoutShimmer,
      @NonNull OneLineLayout layoutWorldHint, @NonNull UTTextView tvHour,
      @NonNull UTTextView tvLockWorldHint, @NonNull UTTextView tvLockWorldHintName,
      @NonNull UTTextView tvMinute, @NonNull UTTextView tvSecond, @NonNull UTTextView tvWorldHint,
      @NonNull UTTextView tvWorldHintName, @NonNull UTBasicPlayer videoEarth) {
    this.rootView = rootView;
    this.imgEarth = imgEarth;
    this.layoutCountdownTime = layoutCountdownTime;
    this.layoutShimmer = layoutShimmer;
    this.layoutWorldHint = layoutWorldHint;
    this.tvHour = tvHour;
    this.tvLockWorldHint = tvLockWorldHint;
    this.tvLockWorldHintName = tvLockWorldHintName;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.tvWorldHint = tvWorldHint;
    this.tvWorldHintName = tvWorldHintName;
    this.videoEarth = videoEarth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory because inflate(resource, parent) attaches the new views to parent and
   * returns parent, and bind then searches under parent. A null parent fails at once with a
   * NullPointerException whose message is "parent", before any inflation.
   */
  @NonNull
  public static LayoutPersonalWorldCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_personal_world_card, parent);
    return bind(parent);
  }

  /**
   * Each lookup sets id before searching, so when a break leaves the labeled block, id still holds
   * the identifier that failed. The lookup order decides which name is reported: if both img_earth
   * and video_earth are absent, the message names img_earth because it is checked first.
   */
  @NonNull
  public static LayoutPersonalWorldCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.img_earth;
      ImageView imgEarth = ViewBindings.findChildViewById(rootView, id);
      if (imgEarth == null) {
        break missingId;
      }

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

      id = R.id.video_earth;
      UTBasicPlayer videoEarth = ViewBindings.findChildViewById(rootView, id);
      if (videoEarth == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new LayoutPersonalWorldCardBinding((View) rootView, imgEarth, layoutCountdownTime,
          layoutShimmer, layoutWorldHint, tvHour, tvLockWorldHint, tvLockWorldHintName, tvMinute,
          tvSecond, tvWorldHint, tvWorldHintName, videoEarth);
    }
    // Turns the numeric id into its resource name in the form package:id/entry, so a missing
    // tv_hour gives a message ending in ":id/tv_hour". A layout mismatch therefore fails here at
    // bind time rather than at a later field access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
