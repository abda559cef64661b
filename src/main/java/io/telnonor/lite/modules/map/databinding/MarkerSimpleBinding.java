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
 * Binds R.layout.marker_simple: its root and the 2 views that the code reads.
 */
public final class MarkerSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgSimple;

  @NonNull
  public final AppCompatImageView markerSmallIv;

  private MarkerSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgSimple, @NonNull AppCompatImageView markerSmallIv) {
    this.rootView = rootView;
    this.imgSimple = imgSimple;
    this.markerSmallIv = markerSmallIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgSimple;
      AppCompatImageView imgSimple = ViewBindings.findChildViewById(rootView, id);
      if (imgSimple == null) {
        break missingId;
      }

      id = R.id.marker_small_iv;
      AppCompatImageView markerSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (markerSmallIv == null) {
        break missingId;
      }

      return new MarkerSimpleBinding((ConstraintLayout) rootView, imgSimple, markerSmallIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
