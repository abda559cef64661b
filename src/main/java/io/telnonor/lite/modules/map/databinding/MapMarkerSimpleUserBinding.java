/*
 * Binds the map_marker_simple_user layout: a ConstraintLayout root with three AppCompatImageView
 * children and one UTTextView, all found by id. The inflate overloads create the tree from
 * R.layout.map_marker_simple_user and hand it to bind. bind throws for the first id it cannot find
 * and otherwise wraps the root.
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

public final class MapMarkerSimpleUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final AppCompatImageView markerBg;

  @NonNull
  public final AppCompatImageView markerFootIv;

  @NonNull
  public final UTTextView nicknameTv;

  /**
   * Private, so bind is the only way to obtain a holder, and every field is set to a view found in
   * the tree.
   */
  private MapMarkerSimpleUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarIv, @NonNull AppCompatImageView markerBg,
      @NonNull AppCompatImageView markerFootIv, @NonNull UTTextView nicknameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.markerBg = markerBg;
    this.markerFootIv = markerFootIv;
    this.nicknameTv = nicknameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerSimpleUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerSimpleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams of parent's type;
    // adding it is left to the next step.
    View root = inflater.inflate(R.layout.map_marker_simple_user, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerSimpleUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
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

      id = R.id.nickname_tv;
      UTTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      return new MapMarkerSimpleUserBinding((ConstraintLayout) rootView, avatarIv, markerBg,
          markerFootIv, nicknameTv);
    }
    // Example: if marker_foot_iv is absent, id is R.id.marker_foot_iv at the break and nickname_tv
    // is skipped. getResourceName gives the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
