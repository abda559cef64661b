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

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.map.marker.view.MarkerUploadStatusView;
import io.telnonor.lite.modules.map.R;

/**
 * Binds R.layout.marker_planet_now: its root and the 8 views that the code reads.
 */
public final class MarkerPlanetNowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final MarkerUploadStatusView layoutStatus;

  @NonNull
  public final AppCompatImageView markerBg;

  @NonNull
  public final AppCompatImageView markerFootIv;

  @NonNull
  public final AppCompatImageView markerSmallIv;

  @NonNull
  public final UTTextView nicknameTv;

  @NonNull
  public final AppCompatImageView nowBg;

  @NonNull
  public final AppCompatImageView nowIv;

  private MarkerPlanetNowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatarIv, @NonNull MarkerUploadStatusView layoutStatus, @NonNull AppCompatImageView markerBg, @NonNull AppCompatImageView markerFootIv, @NonNull AppCompatImageView markerSmallIv, @NonNull UTTextView nicknameTv, @NonNull AppCompatImageView nowBg, @NonNull AppCompatImageView nowIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.layoutStatus = layoutStatus;
    this.markerBg = markerBg;
    this.markerFootIv = markerFootIv;
    this.markerSmallIv = markerSmallIv;
    this.nicknameTv = nicknameTv;
    this.nowBg = nowBg;
    this.nowIv = nowIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerPlanetNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerPlanetNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_planet_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerPlanetNowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.layout_status;
      MarkerUploadStatusView layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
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

      id = R.id.nowBg;
      AppCompatImageView nowBg = ViewBindings.findChildViewById(rootView, id);
      if (nowBg == null) {
        break missingId;
      }

      id = R.id.nowIv;
      AppCompatImageView nowIv = ViewBindings.findChildViewById(rootView, id);
      if (nowIv == null) {
        break missingId;
      }

      return new MarkerPlanetNowBinding((ConstraintLayout) rootView, avatarIv, layoutStatus, markerBg, markerFootIv, markerSmallIv, nicknameTv, nowBg, nowIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
