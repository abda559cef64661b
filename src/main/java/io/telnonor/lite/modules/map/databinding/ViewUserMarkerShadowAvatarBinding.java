/*
 * Binds the view_user_marker_shadow_avatar layout, whose root must be a ConstraintLayout, to four
 * typed child views. Both inflate overloads build the tree with the three-argument LayoutInflater
 * call, add it to a parent only on request, and hand the new root to bind. bind looks the four ids
 * up in a fixed order and throws, naming the first one missing. Otherwise it casts the root and
 * stores everything in final fields through the private constructor.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewUserMarkerShadowAvatarBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root, so getRoot can return the concrete
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fuzzyAvatarIv;

  @NonNull
  public final AppCompatImageView fuzzyMarkerBg;

  @NonNull
  public final UTTextView fuzzyNicknameTv;

  @NonNull
  public final AppCompatImageView fuzzySleepShadeIv;

  private ViewUserMarkerShadowAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fuzzyAvatarIv, @NonNull AppCompatImageView fuzzyMarkerBg,
      @NonNull UTTextView fuzzyNicknameTv, @NonNull AppCompatImageView fuzzySleepShadeIv) {
    this.rootView = rootView;
    this.fuzzyAvatarIv = fuzzyAvatarIv;
    this.fuzzyMarkerBg = fuzzyMarkerBg;
    this.fuzzyNicknameTv = fuzzyNicknameTv;
    this.fuzzySleepShadeIv = fuzzySleepShadeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The no-parent form leaves the root without layout params from a container and unattached.
   */
  @NonNull
  public static ViewUserMarkerShadowAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserMarkerShadowAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is always false, so this returns the new root
    // rather than parent. parent, if given, still supplies layout params. Attaching happens below.
    View root = inflater.inflate(R.layout.view_user_marker_shadow_avatar, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserMarkerShadowAvatarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups run in this order, and only the earliest absent id is reported. For example, if
      // fuzzy_nickname_tv and fuzzy_sleep_shade_iv are both missing, the message names
      // fuzzy_nickname_tv.
      id = R.id.fuzzy_avatar_iv;
      AppCompatImageView fuzzyAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (fuzzyAvatarIv == null) {
        break missingId;
      }

      id = R.id.fuzzy_marker_bg;
      AppCompatImageView fuzzyMarkerBg = ViewBindings.findChildViewById(rootView, id);
      if (fuzzyMarkerBg == null) {
        break missingId;
      }

      id = R.id.fuzzy_nickname_tv;
      UTTextView fuzzyNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (fuzzyNicknameTv == null) {
        break missingId;
      }

      id = R.id.fuzzy_sleep_shade_iv;
      AppCompatImageView fuzzySleepShadeIv = ViewBindings.findChildViewById(rootView, id);
      if (fuzzySleepShadeIv == null) {
        break missingId;
      }

      // The cast runs after all four lookups succeed, so a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      return new ViewUserMarkerShadowAvatarBinding((ConstraintLayout) rootView, fuzzyAvatarIv,
          fuzzyMarkerBg, fuzzyNicknameTv, fuzzySleepShadeIv);
    }
    // Turns the id left by the failed lookup into its full resource name and throws it as an
    // unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
