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

import io.cybezo.utwidget.UTFrameAnimView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

/**
 * Binds R.layout.marker_planet_gather: its root and the 7 views that the code reads.
 */
public final class MarkerPlanetGatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final UTFrameAnimView frameAnimView;

  @NonNull
  public final AppCompatImageView imgGather;

  @NonNull
  public final AppCompatImageView markerBg;

  @NonNull
  public final AppCompatImageView markerFootIv;

  @NonNull
  public final AppCompatImageView markerSmallIv;

  @NonNull
  public final UTTextView nicknameTv;

  private MarkerPlanetGatherBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatarIv, @NonNull UTFrameAnimView frameAnimView, @NonNull AppCompatImageView imgGather, @NonNull AppCompatImageView markerBg, @NonNull AppCompatImageView markerFootIv, @NonNull AppCompatImageView markerSmallIv, @NonNull UTTextView nicknameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.frameAnimView = frameAnimView;
    this.imgGather = imgGather;
    this.markerBg = markerBg;
    this.markerFootIv = markerFootIv;
    this.markerSmallIv = markerSmallIv;
    this.nicknameTv = nicknameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerPlanetGatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerPlanetGatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_planet_gather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerPlanetGatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.frameAnimView;
      UTFrameAnimView frameAnimView = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimView == null) {
        break missingId;
      }

      id = R.id.imgGather;
      AppCompatImageView imgGather = ViewBindings.findChildViewById(rootView, id);
      if (imgGather == null) {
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

      id = R.id.marker_small_iv;
      AppCompatImageView markerSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (markerSmallIv == null) {
        break missingId;
      }

      id = R.id.nicknameTv;
      UTTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      return new MarkerPlanetGatherBinding((ConstraintLayout) rootView, avatarIv, frameAnimView, imgGather, markerBg, markerFootIv, markerSmallIv, nicknameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
