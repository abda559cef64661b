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

import com.airbnb.lottie.LottieAnimationView;

import io.cybezo.utwidget.UTFrameAnimView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

/**
 * Binds R.layout.marker_cluster_user: its root and the 9 views that the code reads.
 */
public final class MarkerClusterUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final LottieAnimationView cheersAnimView;

  @NonNull
  public final UTTextView countTv;

  @NonNull
  public final UTTextView coverCountTv;

  @NonNull
  public final UTFrameAnimView frameAnimView;

  @NonNull
  public final AppCompatImageView markerBg;

  @NonNull
  public final AppCompatImageView markerFootprint;

  @NonNull
  public final AppCompatImageView markerSmallIv;

  @NonNull
  public final UTTextView nameTv;

  private MarkerClusterUserBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatarIv, @NonNull LottieAnimationView cheersAnimView, @NonNull UTTextView countTv, @NonNull UTTextView coverCountTv, @NonNull UTFrameAnimView frameAnimView, @NonNull AppCompatImageView markerBg, @NonNull AppCompatImageView markerFootprint, @NonNull AppCompatImageView markerSmallIv, @NonNull UTTextView nameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.cheersAnimView = cheersAnimView;
    this.countTv = countTv;
    this.coverCountTv = coverCountTv;
    this.frameAnimView = frameAnimView;
    this.markerBg = markerBg;
    this.markerFootprint = markerFootprint;
    this.markerSmallIv = markerSmallIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerClusterUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerClusterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_cluster_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerClusterUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.cheersAnimView;
      LottieAnimationView cheersAnimView = ViewBindings.findChildViewById(rootView, id);
      if (cheersAnimView == null) {
        break missingId;
      }

      id = R.id.countTv;
      UTTextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.cover_count_tv;
      UTTextView coverCountTv = ViewBindings.findChildViewById(rootView, id);
      if (coverCountTv == null) {
        break missingId;
      }

      id = R.id.frameAnimView;
      UTFrameAnimView frameAnimView = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimView == null) {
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

      id = R.id.nameTv;
      UTTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new MarkerClusterUserBinding((ConstraintLayout) rootView, avatarIv, cheersAnimView, countTv, coverCountTv, frameAnimView, markerBg, markerFootprint, markerSmallIv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
