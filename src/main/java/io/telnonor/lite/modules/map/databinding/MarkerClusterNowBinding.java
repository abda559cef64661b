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

/**
 * Binds R.layout.marker_cluster_now: its root and the 5 views that the code reads.
 */
public final class MarkerClusterNowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView markerSmallIv;

  @NonNull
  public final AppCompatImageView nowBg;

  @NonNull
  public final AppCompatImageView nowBg1;

  @NonNull
  public final AppCompatImageView nowBg2;

  @NonNull
  public final AppCompatImageView nowIv;

  private MarkerClusterNowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView markerSmallIv, @NonNull AppCompatImageView nowBg, @NonNull AppCompatImageView nowBg1, @NonNull AppCompatImageView nowBg2, @NonNull AppCompatImageView nowIv) {
    this.rootView = rootView;
    this.markerSmallIv = markerSmallIv;
    this.nowBg = nowBg;
    this.nowBg1 = nowBg1;
    this.nowBg2 = nowBg2;
    this.nowIv = nowIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerClusterNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerClusterNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_cluster_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerClusterNowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.marker_small_iv;
      AppCompatImageView markerSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (markerSmallIv == null) {
        break missingId;
      }

      id = R.id.nowBg;
      AppCompatImageView nowBg = ViewBindings.findChildViewById(rootView, id);
      if (nowBg == null) {
        break missingId;
      }

      id = R.id.nowBg1;
      AppCompatImageView nowBg1 = ViewBindings.findChildViewById(rootView, id);
      if (nowBg1 == null) {
        break missingId;
      }

      id = R.id.nowBg2;
      AppCompatImageView nowBg2 = ViewBindings.findChildViewById(rootView, id);
      if (nowBg2 == null) {
        break missingId;
      }

      id = R.id.nowIv;
      AppCompatImageView nowIv = ViewBindings.findChildViewById(rootView, id);
      if (nowIv == null) {
        break missingId;
      }

      return new MarkerClusterNowBinding((ConstraintLayout) rootView, markerSmallIv, nowBg, nowBg1, nowBg2, nowIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
