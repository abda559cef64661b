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
import io.telnonor.lite.modules.map.R;

/**
 * Binds R.layout.marker_place: its root and the 5 views that the code reads.
 */
public final class MarkerPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView markerSmallIv;

  @NonNull
  public final AppCompatImageView placeIv;

  @NonNull
  public final ConstraintLayout placeLayout;

  @NonNull
  public final UTTextView placeTv;

  @NonNull
  public final View pointView;

  private MarkerPlaceBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView markerSmallIv, @NonNull AppCompatImageView placeIv, @NonNull ConstraintLayout placeLayout, @NonNull UTTextView placeTv, @NonNull View pointView) {
    this.rootView = rootView;
    this.markerSmallIv = markerSmallIv;
    this.placeIv = placeIv;
    this.placeLayout = placeLayout;
    this.placeTv = placeTv;
    this.pointView = pointView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerPlaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.marker_small_iv;
      AppCompatImageView markerSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (markerSmallIv == null) {
        break missingId;
      }

      id = R.id.place_iv;
      AppCompatImageView placeIv = ViewBindings.findChildViewById(rootView, id);
      if (placeIv == null) {
        break missingId;
      }

      id = R.id.place_layout;
      ConstraintLayout placeLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeLayout == null) {
        break missingId;
      }

      id = R.id.place_tv;
      UTTextView placeTv = ViewBindings.findChildViewById(rootView, id);
      if (placeTv == null) {
        break missingId;
      }

      id = R.id.pointView;
      View pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      return new MarkerPlaceBinding((ConstraintLayout) rootView, markerSmallIv, placeIv, placeLayout, placeTv, pointView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
