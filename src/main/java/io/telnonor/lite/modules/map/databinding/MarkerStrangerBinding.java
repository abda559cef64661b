/*
 * Binds the views of the marker_stranger layout to typed fields. A caller either inflates the
 * layout through one of the inflate overloads, which pass the new root to bind, or hands an
 * already inflated root straight to bind. bind looks up eight required children and calls the
 * private constructor only when every one of them is found, so no field of a returned instance is
 * null. If any child is missing, bind throws a NullPointerException that names that child's ID.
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

public final class MarkerStrangerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final AppCompatImageView imgSex;

  @NonNull
  public final UTTextView inAppTv;

  @NonNull
  public final AppCompatImageView markerBg;

  @NonNull
  public final AppCompatImageView markerSmallIv;

  @NonNull
  public final UTTextView nicknameTv;

  @NonNull
  public final AppCompatImageView rippleIv;

  /**
   * Private, so that only bind can create an instance, and only after it has checked every child.
   */
  private MarkerStrangerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatarIv,
      @NonNull ConstraintLayout avatarLayout, @NonNull AppCompatImageView imgSex,
      @NonNull UTTextView inAppTv, @NonNull AppCompatImageView markerBg,
      @NonNull AppCompatImageView markerSmallIv, @NonNull UTTextView nicknameTv,
      @NonNull AppCompatImageView rippleIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.avatarLayout = avatarLayout;
    this.imgSex = imgSex;
    this.inAppTv = inAppTv;
    this.markerBg = markerBg;
    this.markerSmallIv = markerSmallIv;
    this.nicknameTv = nicknameTv;
    this.rippleIv = rippleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerStrangerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to resolve the root's layout parameters
    // against, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerStrangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent supply layout
    // parameters. The return value stays the layout's own root rather than the parent, which is
    // the view bind needs; the view is then attached by hand below.
    View root = inflater.inflate(R.layout.marker_stranger, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerStrangerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      // findChildViewById searches the descendants of rootView, not rootView itself. The generic
      // result is cast to the declared type on assignment, so a view with this ID that has another
      // class throws ClassCastException here.
      AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.img_sex;
      AppCompatImageView imgSex = ViewBindings.findChildViewById(rootView, id);
      if (imgSex == null) {
        break missingId;
      }

      id = R.id.in_app_tv;
      UTTextView inAppTv = ViewBindings.findChildViewById(rootView, id);
      if (inAppTv == null) {
        break missingId;
      }

      id = R.id.marker_bg;
      AppCompatImageView markerBg = ViewBindings.findChildViewById(rootView, id);
      if (markerBg == null) {
        break missingId;
      }

      id = R.id.marker_small_iv;
      AppCompatImageView markerSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (markerSmallIv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      UTTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.ripple_iv;
      AppCompatImageView rippleIv = ViewBindings.findChildViewById(rootView, id);
      if (rippleIv == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded.
      return new MarkerStrangerBinding((ConstraintLayout) rootView, avatarIv, avatarLayout, imgSex,
          inAppTv, markerBg, markerSmallIv, nicknameTv, rippleIv);
    }
    // At this point id still holds the ID whose lookup failed, and getResourceName returns it in
    // "package:id/name" form. Lookups run in alphabetical order of the IDs, so if nickname_tv and
    // ripple_iv are both absent, the message names only nickname_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
